/*
 * Stand-in for the device sign-in service's client API (outside code, not served by any registry).
 * It signs no one in: the accounts are those of type {@link #ACCOUNT_TYPE} in Android's account
 * manager, which a run or a test adds; the first of them is the primary account. The directed id of
 * an account is its name.
 */
package com.amazon.identity.auth.device.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MAPAccountManager {
    public static final String ACCOUNT_TYPE = "com.amazon.identity.auth.device.account";

    private final Context mContext;

    public MAPAccountManager(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getAccount() {
        return getPrimaryAccount();
    }

    public String getPrimaryAccount() {
        Account[] accounts = AccountManager.get(mContext.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE);
        return accounts.length == 0 ? null : accounts[0].name;
    }

    public Set<String> getAccounts() {
        Set<String> directedIds = new LinkedHashSet<String>();
        for (Account account : AccountManager.get(mContext.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE)) {
            directedIds.add(account.name);
        }
        return directedIds;
    }

    static Account findAccount(Context context, String directedId) {
        for (Account account : AccountManager.get(context.getApplicationContext()).getAccountsByType(ACCOUNT_TYPE)) {
            if (account.name.equals(directedId)) {
                return account;
            }
        }
        return null;
    }
}
