package com.lorbevia.merchant.Entity;

/**
 * The shop's user record as the older getuser call returns it (Gson fills the fields by their JSON
 * keys): name, avatar, login account, responsible person (contact), phone (charge), e-mail,
 * region and address, bank account, and the wallet amounts.
 */
public class User {
    private String name;
    private String img;
    private String account;
    private String contact;
    private String charge;
    private String email;
    private String region;
    private String address;
    private String bankaccount;
    private String amount;
    private String frozenamount;
    private String frozenAmount2;

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getAccount() {
        return account;
    }

    public String getContact() {
        return contact;
    }

    public String getCharge() {
        return charge;
    }

    public String getEmail() {
        return email;
    }

    public String getRegion() {
        return region;
    }

    public String getAddress() {
        return address;
    }

    public String getBankaccount() {
        return bankaccount;
    }

    public String getAmount() {
        return amount;
    }

    public String getFrozenamount() {
        return frozenamount;
    }

    public String getFrozenAmount2() {
        return frozenAmount2;
    }
}
