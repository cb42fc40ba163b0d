/*
 * Lists every saved account as its name over its phone. A tap flags only that row's account as
 * current, saves the list and moves to the main screen, while the add button opens sign-in
 * instead. Both moves copy this screen's intent extras forward, so arguments given by the caller
 * survive the hop.
 */
package com.valritor.diamondnails.ui.list_account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valritor.diamondnails.R;
import com.valritor.diamondnails.io.model.Authentication;
import com.valritor.diamondnails.ui.BaseActivity;
import com.valritor.diamondnails.ui.LoginActivity;
import com.valritor.diamondnails.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AuthStore;

public class AccountListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_account_list);
        // Row positions follow this list's order, and the click handler relies on that to map a
        // tapped position back to its account.
        List<Authentication> accounts = AuthStore.Companion.getAccounts(this);
        List<String> rows = new ArrayList<>();
        for (Authentication account : accounts) {
            rows.add(account.getCustomer().name + "\n" + account.getCustomer().phone);
        }
        ListView lvAccount = findViewById(R.id.lv_account);
        lvAccount.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        lvAccount.setOnItemClickListener((parent, view, position, id) -> {
            // Every account is rewritten, so at most the tapped one stays current. For example,
            // tapping position 1 of three accounts leaves the flags false, true, false.
            for (int i = 0; i < accounts.size(); i++) {
                accounts.get(i).setCurrent(i == position);
            }
            AuthStore.Companion.saveAccounts(this, accounts);
            open(MainActivity.class);
            // Finishing here removes the chooser from the back stack, so Back from the main screen
            // does not return to it.
            finish();
        });
        findViewById(R.id.btn_add_account).setOnClickListener(view -> open(LoginActivity.class));
    }

    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen).putExtras(getIntent()));
    }
}
