package com.daldelor.dersprogramim;

public class Contact {
    private String ad;
    private String kimki;
    private String resim;

    /**
     * Arguments are stored as resim, ad and kimki in that order, whatever the parameter names
     * suggest.
     */
    public Contact(String imageResource, String bookTitle, String page) {
        this.resim = imageResource;
        this.ad = bookTitle;
        this.kimki = page;
    }

    public String getResim() {
        return this.resim;
    }

    public String getAd() {
        return this.ad;
    }

    public String getKimki() {
        return this.kimki;
    }
}
