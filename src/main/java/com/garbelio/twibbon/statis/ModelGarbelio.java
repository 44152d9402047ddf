/*
 * Holds five strings that are set once in the constructor and exposed through getters; with no
 * setters, an instance never changes after construction. Callers put tags text in menu_id and the
 * image source in image.
 */
package com.garbelio.twibbon.statis;

public class ModelGarbelio {
    private String menu_id;

    private String judul;

    private String page;

    private String date;

    private String image;

    public ModelGarbelio(String menu_id, String judul, String page, String date, String image){
        this.menu_id = menu_id;
        this.judul = judul;
        this.page = page;
        this.date = date;
        this.image = image;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getJudul() {
        return judul;
    }

    public String getPage() {
        return page;
    }

    public String getDate() {
        return date;
    }

    public String getImage() {
        return image;
    }
}
