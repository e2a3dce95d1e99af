/*
 * Plain mutable row model: a button title plus either a description or a drawable resource id,
 * depending on which constructor is used; fields left unset stay null or 0.
 */
package com.talvotix.xenfiles.datashow;

public class data_manual {

    String title_button,desc;

    public data_manual(String title_button, String desc) {
        this.title_button = title_button;
        this.desc = desc;
    }

    /**
     * Stays 0 unless the int constructor or setImg_btn sets it, so an entry built with text alone
     * binds resource id 0.
     */
    int img_btn;

    public data_manual(String title_button, int img_btn) {
        this.title_button = title_button;
        this.img_btn = img_btn;
    }

    public data_manual(String title_button) {
        this.title_button = title_button;
    }

    public String getTitle_button() {
        return title_button;
    }

    public void setTitle_button(String title_button) {
        this.title_button = title_button;
    }

    public int getImg_btn() {
        return img_btn;
    }

    public void setImg_btn(int img_btn) {
        this.img_btn = img_btn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
