/*
 * Real-name verification screen. Two text watchers copy the name and ID fields into realName and
 * idNumber after every edit and re-run updateSubmitState, which enables the confirm button only
 * when the name is all Chinese characters and the ID passes isValidIdCard. Pressing confirm shows
 * a loading dialog for a random few seconds. Then saveAndProceed stores both values in the
 * "status" preferences, which CheckIdCardActivity reads back, and opens the next screen chosen by
 * the "type" extra.
 */
package com.torsaria.restoration.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.torsaria.restoration.ad.AdActivity;
import com.torsaria.restoration.util.ImageMath;
import com.torsaria.restoration.util.PrefsHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import jzfd.hajlgaaio.xkwwo.R;

public class Authentication extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.qtv_sure)
    QMUIAlphaTextView qtv_sure;

    /**
     * Read from the launching intent's "type" extra, defaulting to 0; it picks the screen opened
     * after saving.
     */
    private int type;

    /**
     * Filled on the first isValidIdCard call, mapping each remainder 0..10 to the check character
     * at the same index of CHECK_CODES.
     */
    Map<Integer, String> codeMap = new HashMap<>(); // Id验证表
    // 加权因子
    private static final Integer[] CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    // 校验码与模11的值的对应
    private static final String[] CHECK_CODES = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
    private String idNumber = "";
    private String realName = "";

    private void updateSubmitState() {
        // The button becomes selected and clickable only when all four checks hold, so an empty
        // field or a 16-digit ID leaves it disabled. The length test runs first, and && skips the
        // checksum when the length is wrong.
        if (realName.length() > 1 && (idNumber.length() == 15 || idNumber.length() == 18)
                && isValidIdCard(idNumber) && isChineseName(realName)) {
            qtv_sure.setSelected(true);
            qtv_sure.setClickable(true);
        } else {
            qtv_sure.setSelected(false);
            qtv_sure.setClickable(false);
        }
    }

    public static boolean isChineseName(String name) {
        // String.matches must match the whole string, so one or more characters in U+4E00–U+9FA5
        // pass, while any Latin letter, digit or space makes the name fail.
        String nameRegex = "[\\u4e00-\\u9fa5]+";
        return name.matches(nameRegex);
    }

    private void onBackClick(View v) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initViews() {
        type = getIntent().getIntExtra("type",0);
        topbar.setTitle("实名认证");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        qtv_sure.setSelected(false);
        qtv_sure.setClickable(false);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                realName = s.toString();
                updateSubmitState();
            }
        });
        etId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d("TAG", "beforeTextChanged: " + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("TAG", "onTextChanged: " + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                idNumber = s.toString();
                updateSubmitState();
            }
        });
    }

    /**
     * 验证身份证号是否合法
     * @param idCard 身份证号码
     * @return 是否合法
     *
     */
    public Boolean isValidIdCard(String idCard) {
        Boolean flag = false;
        String id = idCard.toUpperCase();
        // A 15-digit number gets "19" inserted after the six-digit prefix to make 17 digits; it has
        // no check code.
        if (idCard.length() == 15) {                       // 15位身份证，转成18位身份证处理
            String pattern = "[0-9]{17}[0-9|x]|[0-9]{15}";
            if (idCard.matches(pattern)) {                     // 判断15位身份证格式
                id = idCard.substring(0, 6)               // 转成18位
                        .concat("19")
                        .concat(idCard.substring(6, 15))
                        .toUpperCase();
            } else {
                System.out.println("请输入正确格式的15位身份证号码");
                return flag;
            }
        }

        //校验身份证号码的位数和所有数字都为数字
        String checkCode = id.length() == 18 ? id.substring(17) : null;
        // Tests the first 17 characters of the normalized id. For an 18-character input ending in
        // X, only that final character is exempt from the digit test.
        if (!Pattern.matches("^\\d{17}", id.substring(0, 17))) {                 // 判断前17位是否为数字
            // 非法
            return flag;
        }

        //初始hash表
        if (codeMap.isEmpty()) {
            for (int i = 0; i < CHECK_CODES.length; i++) {
                codeMap.put(i, CHECK_CODES[i]);
            }
        }

        //计算权重和
        char[] idChars = id.toCharArray();
        Integer sum17 = 0;
        // Weights every character except the last. For an 18-character ID this covers the 17 body
        // digits. For example, a weighted sum of 200 gives 200 % 11 = 2, whose check code is "X".
        for (int i = 0; i < idChars.length - 1; i++) {
            sum17 += Character.getNumericValue(idChars[i]) * CHECK_WEIGHTS[i];
        }
        //计算模
        Integer checkSum17 = sum17%11;
        if(codeMap.containsKey(checkSum17)){
            // A 15-digit input has no check character, so once its body is all digits it is
            // accepted without comparison. Otherwise the 18th character, uppercased, must equal
            // the mapped code.
            return checkCode == null || codeMap.get(checkSum17).equals(checkCode);
        }
        else {
            return flag;
        }
    }


    @OnClick(R.id.qtv_sure)
    public void onClick() {
        showLoadingDialog("身份实名认证中");
        // The delay is ImageMath.randomInt(5, 10) seconds turned into milliseconds. It is posted
        // on the top bar's handler, so saveAndProceed runs on the main thread.
        topbar.postDelayed(() -> saveAndProceed(), ImageMath.randomInt(5, 10) * 1000L);
    }

    private void saveAndProceed() {
        dismissLoadingDialog();
        PrefsHelper prefs = new PrefsHelper(context, "status");
        prefs.putString2("name", realName);
        prefs.putString2("id", idNumber);
        Toast.makeText(context, "实名认证成功", Toast.LENGTH_SHORT).show();
        Intent intent = type == 0 ? new Intent(activity, ImageProcessActivity.class) : new Intent(activity, CheckIdCardActivity.class);
        startActivity(intent);
    }

}
