/*
 * Shows a feedback form with a content field and a contact field. The submit button calls submit,
 * which rejects empty content with a toast; otherwise it writes both fields to a LeanCloud object,
 * clears the form and thanks the user. The back control just finishes the activity.
 */
package com.talreto.nnjx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVObject;
import com.talreto.nnjx.untils.StringUtils;

public class FeedbackActivity extends AppCompatActivity {

    RelativeLayout back;
    EditText feedbackContent,feedbackContacts;
    TextView tv_sbumit;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        back = findViewById(R.id.tv_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        feedbackContent = findViewById(R.id.feedback_content);
        feedbackContacts = findViewById(R.id.feedback_contacts);
        tv_sbumit = findViewById(R.id.tv_sbumit);
        tv_sbumit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Reads both fields when called, but only content is checked, so an empty contacts field is
     * still saved as an empty string.
     */
    public void submit(){
        String content = feedbackContent.getText().toString();
        String contacts = feedbackContacts.getText().toString();


        if (StringUtils.isEmpty(content)){
            Toast.makeText(this, "请填写提交内容", Toast.LENGTH_SHORT).show();
        } else {
            // Saved to the LeanCloud "Feedback" table. Both fields are cleared only on the
            // success path, so a rejected submit keeps what the user typed.
            AVObject feedback = new AVObject("Feedback");
            feedback.put("content", content);
            feedback.put("contacts", contacts);
            // saveInBackground returns at once and does the save off the main thread, so the lines
            // after it run before the save has finished.
            feedback.saveInBackground();
            feedbackContent.setText("");
            feedbackContacts.setText("");
            Toast.makeText(this, "提交成功，谢谢您的反馈", Toast.LENGTH_SHORT).show();
        }
    }
}
