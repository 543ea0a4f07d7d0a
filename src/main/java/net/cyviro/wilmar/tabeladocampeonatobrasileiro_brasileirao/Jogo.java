/*
 * Holds the data for one game row as FutPeloMundoActivity.BuscaDados builds it. It keeps the
 * league name, a combined date, time and channels text, both team names, both scores as text, a
 * separator and the two crest bitmaps. The getters and setters only read or replace fields, with
 * no checks or copying.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;

public class Jogo {
    /**
     * Package-private, so classes in this package can read the fields directly as well as through
     * the getters. statusHora may contain a line break, and xizinho holds the text shown between
     * the scores, such as " x ".
     */
    String liga, statusHora, time1, golsTime1, xizinho, golsTime2, time2;
    Bitmap escudoTime1, escudoTime2;

    /**
     * Seven parameters are Strings, so swapping two of them, such as time1 and golsTime1, still
     * compiles; callers must keep this exact order, with the bitmaps last.
     */
    public Jogo(String liga, String statusHora, String time1, String golsTime1, String xizinho, String golsTime2, String time2, Bitmap escudoTime1, Bitmap escudoTime2) {
        this.liga = liga;
        this.statusHora = statusHora;
        this.time1 = time1;
        this.golsTime1 = golsTime1;
        this.xizinho = xizinho;
        this.golsTime2 = golsTime2;
        this.time2 = time2;
        this.escudoTime1 = escudoTime1;
        this.escudoTime2 = escudoTime2;
    }

    public String getLiga() {
        return liga;
    }

    public void setLiga(String liga) {
        this.liga = liga;
    }

    public String getStatusHora() {
        return statusHora;
    }

    public void setStatusHora(String statusHora) {
        this.statusHora = statusHora;
    }

    public String getTime1() {
        return time1;
    }

    public void setTime1(String time1) {
        this.time1 = time1;
    }

    public String getGolsTime1() {
        return golsTime1;
    }

    public void setGolsTime1(String golsTime1) {
        this.golsTime1 = golsTime1;
    }

    public String getXizinho() {
        return xizinho;
    }

    public void setXizinho(String xizinho) {
        this.xizinho = xizinho;
    }

    public String getGolsTime2() {
        return golsTime2;
    }

    public void setGolsTime2(String golsTime2) {
        this.golsTime2 = golsTime2;
    }

    public String getTime2() {
        return time2;
    }

    public void setTime2(String time2) {
        this.time2 = time2;
    }

    public Bitmap getEscudoTime1() {
        return escudoTime1;
    }

    public void setEscudoTime1(Bitmap escudoTime1) {
        this.escudoTime1 = escudoTime1;
    }

    public Bitmap getEscudoTime2() {
        return escudoTime2;
    }

    public void setEscudoTime2(Bitmap escudoTime2) {
        this.escudoTime2 = escudoTime2;
    }
}
