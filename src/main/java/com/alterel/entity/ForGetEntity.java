/*
 * Holds an account name and password pair with getters, setters and a toString.
 */
package com.alterel.entity;

public class ForGetEntity {

    /**
     * Both fields are package-private, so code in com.alterel.entity can read them without going
     * through the getters.
     */
    String account;
    String password;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }


    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    @Override
    public String toString() {
        return "ForGetEntity{" +
                "account='" + account + '\'' +
                ", password='" + password + '\'' +
                '}';
    }
}
