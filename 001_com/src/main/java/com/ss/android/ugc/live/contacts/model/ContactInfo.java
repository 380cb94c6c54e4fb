/*
 * Holds one contact's display name and phone number, bound by Gson to name and phone_number, and
 * sorts contacts by name without regard to case.
 */
package com.ss.android.ugc.live.contacts.model;

import com.google.gson.annotations.SerializedName;

public class ContactInfo implements Comparable<ContactInfo> {
    @SerializedName("name")
    private String name;
    @SerializedName("phone_number")
    private String phoneNumber;

    public String getName() {
        return this.name;
    }

    public String getPhoneNum() {
        return this.phoneNumber;
    }

    @Override
    public String toString() {
        // A null field is written as an empty JSON string. For example, name Ann with a null phone
        // gives { "name": "Ann", "phone_number": "" }.
        StringBuilder sb = new StringBuilder();
        sb.append("{ ");
        sb.append("\"name\": ").append(this.name == null ? "\"\"" : "\"" + this.name + "\"").append(", ");
        sb.append("\"phone_number\": ").append(this.phoneNumber == null ? "\"\"" : "\"" + this.phoneNumber + "\"").append(" }");
        return sb.toString();
    }

    public void setName(String contactName) {
        this.name = contactName;
    }

    public void setPhoneNum(String phone) {
        this.phoneNumber = phone;
    }

    @Override
    public int compareTo(ContactInfo another) {
        // Orders by the lower-cased names, so "bob" sorts after "Alice". Both names must be
        // non-null, or toLowerCase throws.
        return this.name.toLowerCase().compareTo(another.name.toLowerCase());
    }
}
