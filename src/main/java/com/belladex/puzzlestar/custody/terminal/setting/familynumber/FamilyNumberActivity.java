/*
 * Lets the user view and edit a terminal's list of named phone numbers. onCreate hides the submit
 * button, shows loading and requests the saved entries. FamilyNumberLoadListener then calls
 * showFamilyNumbers, which builds one name/number row per slot, and makes the button visible. On
 * submit, onClick checks that each row has both fields filled or neither. It then joins the
 * session's account, password, terminal ID and terminal number with the rows into one
 * '&'-separated string and sends it through FamilyNumberRequest, with FamilyNumberSubmitListener
 * handling the reply. Session values are always read from the first terminal in the user info.
 */
package com.belladex.puzzlestar.custody.terminal.setting.familynumber;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belladex.puzzlestar.R;
import com.belladex.puzzlestar.TitleBaseActivity;
import com.belladex.puzzlestar.http.request.FamilyNumberRequest;
import com.belladex.puzzlestar.http.resp.FamilyNumberResp;
import com.belladex.puzzlestar.util.SessionManager;

import java.util.List;

@SuppressLint("InflateParams")
public class FamilyNumberActivity extends TitleBaseActivity implements
        View.OnClickListener {
    /**
     * Package-private so that FamilyNumberLoadListener can make it visible once the entries have
     * loaded.
     */
    Button submitButton;
    private LinearLayout phoneContainer;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_familynumber);
        setTitleName("亲情号码");
        phoneContainer = (LinearLayout) findViewById(R.id.phoneContainer);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        // Stays hidden until a load succeeds, so a request can't be built from rows that don't
        // exist yet. After a load error it stays hidden.
        submitButton.setVisibility(View.INVISIBLE);
        showLoading();
        new FamilyNumberRequest(this, new FamilyNumberLoadListener(this))
                .getRelativeSettingInfo();
    }

    public final void showFamilyNumbers(List<FamilyNumberResp.FamilyNumberData> familyNumbers) {
        // Clears earlier rows so that a repeated call doesn't stack a second set.
        phoneContainer.removeAllViews();
        // Slot count is 4 by default, or 10 when the first terminal's brand number matches the
        // checked brand, ignoring case. Returned entries beyond the slot count get no row, so the
        // next submit drops them.
        int familyMemNum = 4;
        if (SessionManager
                .getUserInfo(this)
                .getTerminalInfo()
                .get(0)
                .getBrandNumber()
                .equalsIgnoreCase("KidoWatch")) {
            familyMemNum = 10;
        }
        for (int i = 0; i < familyMemNum; i++) {
            View v = LayoutInflater.from(this).inflate(
                    R.layout.item_family_number, null);
            EditText name = (EditText) v.findViewById(R.id.name);
            EditText number = (EditText) v.findViewById(R.id.num);
            // Slots beyond the returned list stay empty. For example, 2 entries in 4 slots fill
            // rows 0 and 1 and leave rows 2 and 3 blank.
            if (familyNumbers.size() > 0 && i < familyNumbers.size()) {
                name.setText(familyNumbers.get(i).getPhoneName());
                number.setText(familyNumbers.get(i).getPhoneNum());
            }
            phoneContainer.addView(v);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                int count = phoneContainer.getChildCount();
                boolean valid = true;
                // Stops at the first row where only one of the two fields is filled and marks that
                // field with an error. Rows with both fields empty pass the check.
                for (int i = 0; i < count; i++) {
                    View subView = phoneContainer.getChildAt(i);
                    if (subView instanceof LinearLayout) {
                        EditText name = (EditText) subView
                                .findViewById(R.id.name);
                        EditText number = (EditText) subView
                                .findViewById(R.id.num);

                        if ((TextUtils.isEmpty(name.getText()))
                                && (!TextUtils.isEmpty(number.getText()))) {
                            name.setError("不能为空");
                            valid = false;
                            break;
                        } else if ((!TextUtils.isEmpty(name.getText()))
                                && (TextUtils.isEmpty(number.getText()))) {
                            number.setError("不能为空");
                            valid = false;
                            break;
                        }

                    }
                }
                if (!valid) {
                    return;
                }
                // 请求格式：账号&密码&终端ID&终端号&名称*号码|名称*号码|...
                StringBuffer request = new StringBuffer();
                request.append(SessionManager.getUserInfo(this).getAccount());
                request.append("&");
                request.append(SessionManager.getUserInfo(this).getPassword());
                request.append("&");
                request.append(SessionManager.getUserInfo(this)
                        .getTerminalInfo().get(0).getTerId());
                request.append("&");
                request.append(SessionManager.getUserInfo(this)
                        .getTerminalInfo().get(0).getTerminalNum());
                request.append("&");
                // Every row keeps its place in the string, because a row with an empty name still
                // adds its separator. With four rows holding A/1, B/2 and two empty rows, the tail
                // is 'A*1|B*2||', since the last row never gets a trailing '|'.
                for (int i = 0; i < count; i++) {
                    View subView = phoneContainer.getChildAt(i);
                    if (subView instanceof LinearLayout) {
                        EditText name = (EditText) subView
                                .findViewById(R.id.name);
                        EditText number = (EditText) subView
                                .findViewById(R.id.num);
                        // A row is skipped based on its name alone. The check above has already
                        // rejected any number without a name.
                        if (TextUtils.isEmpty(name.getText())) {
                            if (count - 1 != i) {
                                request.append("|");
                            }
                            continue;
                        }
                        request.append(name.getText().toString() + "*"
                                + number.getText().toString());
                        if (count - 1 != i) {
                            request.append("|");
                        }
                    }
                }
                String req = request.toString();
                // Loading stays visible until FamilyNumberSubmitListener hides it, on either
                // success or error.
                showLoading();
                new FamilyNumberRequest(this,
                        new FamilyNumberSubmitListener(this)).addFamilyNum(req);
                break;
        }
    }
}
