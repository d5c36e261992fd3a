package com.daldelor.dersprogramim;

/**
 * One shared timetable from the service's list: its number, its owner's code (kim), the owner's
 * name, school and class, the photo URL, the lessons as aktar builds them, and the upload date.
 */
public class Item2 {
    private final String id, kim, isim, okul, sinif, resim, dersler, tarih;

    public Item2(String id, String kim, String isim, String okul, String sinif, String resim, String dersler, String tarih) {
        this.id = id;
        this.kim = kim;
        this.isim = isim;
        this.okul = okul;
        this.sinif = sinif;
        this.resim = resim;
        this.dersler = dersler;
        this.tarih = tarih;
    }

    public String getId() {
        return id;
    }

    public String getkim() {
        return kim;
    }

    public String getisim() {
        return isim;
    }

    public String getokul() {
        return okul;
    }

    public String getsinif() {
        return sinif;
    }

    public String getresim() {
        return resim;
    }

    public String getdersler() {
        return dersler;
    }

    public String gettarih() {
        return tarih;
    }
}
