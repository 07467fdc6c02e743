// A stand-in for the app's sign-in screen, written for this project: a nickname field and a
// confirm button; confirming stores the account and reports the sign-in on the EventBus.
package com.drabetro.cloud.login;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.xjmty.xdd.R;

import de.greenrobot.event.EventBus;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText nicknameView = new EditText(this);
        nicknameView.setHint(R.string.base_nickname_hint);
        layout.addView(nicknameView);
        Button confirm = new Button(this);
        confirm.setText(R.string.login);
        confirm.setOnClickListener(v -> {
            String nickname = nicknameView.getText().toString();
            AccountEntity account = new AccountEntity();
            account.setMemberid("m_" + nickname);
            account.setNickname(nickname);
            AccountUtils.saveAccountEntity(this, account);
            LoginType loginType = (LoginType) getIntent().getSerializableExtra("loginType");
            EventBus.getDefault().post(new LoginAccountEntity(true, loginType));
            finish();
        });
        layout.addView(confirm);
        setContentView(layout);
    }
}
