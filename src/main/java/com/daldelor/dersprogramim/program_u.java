/*
 * Plain data holder for one profile row of veritabani_u: an ID, six named text columns (ad, resim,
 * okul, sinif, dersler, arkaplan) and ten generic ones, cell1 to cell10, each with a getter and
 * setter. profilim creates a row with only cell1 filled, reads every column into its own fields,
 * and on save builds a new instance with four changed values and the rest passed back unchanged.
 * No field is checked or copied, so whatever a caller stores, null included, is returned as is.
 */
package com.daldelor.dersprogramim;

public class program_u {
    String _ad;
    String _arkaplan;
    /**
     * profilim stores the generated profile code here; the saved photo file is named after it.
     */
    String _cell1;
    String _cell2;
    String _cell3;
    String _cell4;
    String _cell5;
    String _cell6;
    String _cell7;
    String _cell8;
    String _cell9;
    String _cell10;
    String _dersler;
    /**
     * Row ID; profilim passes it back unchanged when it updates the row.
     */
    int _id;
    String _okul;
    /**
     * File name of the profile photo inside files/fotom, empty when none was saved.
     */
    String _resim;
    String _sinif;

    public void setID(int id) {
        this._id = id;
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

    public void setresim(String resim) {
        this._resim = resim;
    }

    public String getresim() {
        return this._resim;
    }

    public void setokul(String okul) {
        this._okul = okul;
    }

    public String getokul() {
        return this._okul;
    }

    public void setsinif(String sinif) {
        this._sinif = sinif;
    }

    public String getsinif() {
        return this._sinif;
    }

    public void setdersler(String dersler) {
        this._dersler = dersler;
    }

    public String getdersler() {
        return this._dersler;
    }

    public void setarkaplan(String arkaplan) {
        this._arkaplan = arkaplan;
    }

    public String getarkaplan() {
        return this._arkaplan;
    }

    public void setcell1(String cell1) {
        this._cell1 = cell1;
    }

    public String getcell1() {
        return this._cell1;
    }

    public void setcell2(String cell2) {
        this._cell2 = cell2;
    }

    public String getcell2() {
        return this._cell2;
    }

    public void setcell3(String cell3) {
        this._cell3 = cell3;
    }

    public String getcell3() {
        return this._cell3;
    }

    public void setcell4(String cell4) {
        this._cell4 = cell4;
    }

    public String getcell4() {
        return this._cell4;
    }

    public void setcell5(String cell5) {
        this._cell5 = cell5;
    }

    public String getcell5() {
        return this._cell5;
    }

    public void setcell6(String cell6) {
        this._cell6 = cell6;
    }

    public String getcell6() {
        return this._cell6;
    }

    public void setcell7(String cell7) {
        this._cell7 = cell7;
    }

    public String getcell7() {
        return this._cell7;
    }

    public void setcell8(String cell8) {
        this._cell8 = cell8;
    }

    public String getcell8() {
        return this._cell8;
    }

    public void setcell9(String cell9) {
        this._cell9 = cell9;
    }

    public String getcell9() {
        return this._cell9;
    }

    public void setcell10(String cell10) {
        this._cell10 = cell10;
    }

    public String getcell10() {
        return this._cell10;
    }

    /**
     * Parameters come in a different order from the field declarations: ID, ad, resim, okul,
     * sinif, dersler, arkaplan, then cell1 to cell10; callers must follow this order, as profilim
     * does when it passes name, photo file name, school and class.
     */
    public program_u(int id, String _ad, String _resim, String _okul, String _sinif, String _dersler, String _arkaplan, String _cell1,
                    String _cell2, String _cell3, String _cell4, String _cell5, String _cell6, String _cell7,
                    String _cell8, String _cell9, String _cell10) {
        this._id = id;
        this._ad = _ad;
        this._resim = _resim;
        this._okul = _okul;
        this._sinif = _sinif;
        this._dersler = _dersler;
        this._arkaplan = _arkaplan;
        this._cell1 = _cell1;
        this._cell2 = _cell2;
        this._cell3 = _cell3;
        this._cell4 = _cell4;
        this._cell5 = _cell5;
        this._cell6 = _cell6;
        this._cell7 = _cell7;
        this._cell8 = _cell8;
        this._cell9 = _cell9;
        this._cell10 = _cell10;
    }

    /**
     * Same order without the ID, so _id stays 0.
     */
    public program_u(String _ad, String _resim, String _okul, String _sinif, String _dersler, String _arkaplan, String _cell1,
                     String _cell2, String _cell3, String _cell4, String _cell5, String _cell6, String _cell7,
                     String _cell8, String _cell9, String _cell10) {
        this._ad = _ad;
        this._resim = _resim;
        this._okul = _okul;
        this._sinif = _sinif;
        this._dersler = _dersler;
        this._arkaplan = _arkaplan;
        this._cell1 = _cell1;
        this._cell2 = _cell2;
        this._cell3 = _cell3;
        this._cell4 = _cell4;
        this._cell5 = _cell5;
        this._cell6 = _cell6;
        this._cell7 = _cell7;
        this._cell8 = _cell8;
        this._cell9 = _cell9;
        this._cell10 = _cell10;
    }

    /**
     * Every text field stays null and _id stays 0 until the setters are called.
     */
    public program_u() {
    }
}
