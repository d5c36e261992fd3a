/*
 * Plain data holder for one entry of the veritabani schedule table: an ID and seven text fields
 * (ad, guna, two saat values, aciklama, notlar, uyari), each with a getter and setter. tab1
 * receives a list of these from getAllprogram and hands it to its list adapter.
 */
package com.daldelor.dersprogramim;

public class program {
    String _aciklama;
    String _ad;
    int _id;
    String _guna;
    String _notlar;
    String _saat;
    String _saat2;
    String _uyari;

    public void setID(int ID) {
        this._id = ID;
    }

    public int getID() {
        return this._id;
    }

    public void setad(String ad) {
        this._ad = ad;
    }

    public String getad() {
        return this._ad;
    }

    public void setguna(String guna) {
        this._guna = guna;
    }

    public String getguna() {
        return this._guna;
    }

    public void setsaat(String saat) {
        this._saat = saat;
    }

    public String getsaat() {
        return this._saat;
    }

    public void setsaat2(String saat2) {
        this._saat2 = saat2;
    }

    public String getsaat2() {
        return this._saat2;
    }

    public void setaciklama(String aciklama) {
        this._aciklama = aciklama;
    }

    public String getaciklama() {
        return this._aciklama;
    }

    public void setnotlar(String notlar) {
        this._notlar = notlar;
    }

    public String getnotlar() {
        return this._notlar;
    }

    public void setuyari(String uyari) {
        this._uyari = uyari;
    }

    public String getuyari() {
        return this._uyari;
    }

    /**
     * Used for rows that already have an ID; values are stored as given, nulls included.
     */
    public program(int id, String _ad, String _guna, String _saat, String _saat2, String _aciklama, String _notlar, String _uyari) {
        this._id = id;
        this._ad = _ad;
        this._guna = _guna;
        this._saat = _saat;
        this._saat2 = _saat2;
        this._aciklama = _aciklama;
        this._notlar = _notlar;
        this._uyari = _uyari;
    }

    /**
     * Leaves _id at 0, for an entry that has no ID yet.
     */
    public program(String _ad, String _guna, String _saat, String _saat2, String _aciklama, String _notlar, String _uyari) {
        this._ad = _ad;
        this._guna = _guna;
        this._saat = _saat;
        this._saat2 = _saat2;
        this._aciklama = _aciklama;
        this._notlar = _notlar;
        this._uyari = _uyari;
    }

    /**
     * Every field stays null and _id stays 0 until the setters are called.
     */
    public program() {
    }
}
