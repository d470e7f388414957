/*
 * Feedback screen with a description field and a phone field. The top bar's back button finishes
 * the activity. The submit button, bound through ButterKnife, checks the two inputs and either
 * warns or confirms and closes.
 */
package com.torsaria.restoration.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.ad.AdActivity;

import jzfd.hajlgaaio.xkwwo.R;

public class AdviceActivity extends AdActivity {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("意见反馈").setTextColor(Color.BLACK);
        topBar.addLeftImageButton(R.mipmap.icon_black_back, R.id.top_bar_left_image).setOnClickListener(v -> {
            onBackClick(v);
        });
    }

    @OnClick({R.id.btnSubmit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                String des = editDes.getText().toString();
                String phone = editPhone.getText().toString();
                // Rejects only when both fields are blank after trimming. A description of "  "
                // with phone "" shows the warning and keeps the screen open, while an empty
                // description with phone "123" is accepted. This method passes the entered text
                // nowhere before finish.
                if (des.trim().isEmpty() && phone.trim().isEmpty()) {
                    Toast.makeText(activity, "未输入反馈建议及联系方式", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, "反馈已提交", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
        }
    }
}
