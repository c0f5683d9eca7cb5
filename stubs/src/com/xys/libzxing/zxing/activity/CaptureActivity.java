/*
 * Stand-in for libzxing's camera scanner (a device, not rebuilt): in place of the camera, the
 * text that the merchant's code holds is typed, and "确定" returns it as the "result" extra, as the
 * scanner does with what it decodes.
 */
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText content = new EditText(this);
        content.setHint("二维码内容");
        Button done = new Button(this);
        done.setText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("result", content.getText().toString()));
                finish();
            }
        });
        layout.addView(content);
        layout.addView(done);
        setContentView(layout);
    }
}
