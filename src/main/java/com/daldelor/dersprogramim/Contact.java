/*
 * Holds resim, ad and kimki strings, set once by the constructor and only read afterwards through
 * the three getters.
 */
package com.daldelor.dersprogramim;

public class Contact {
    private String ad;
    private String kimki;
    private String resim;

    public Contact(String resim, String ad, String kimki) {
        this.resim = resim;
        this.ad = ad;
        this.kimki = kimki;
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
