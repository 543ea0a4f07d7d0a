/*
 * Holds one match row for AdaptadorConfronto: a date label, each team's abbreviation, crest and
 * goals, a center text and a summary line. In ResultadosFragment the result string is passed as
 * the center text, both goal fields are empty, and the venue goes into the summary.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;

public class ModeloConfronto {

    /**
     * The date text, "hs, " and the game number, joined into one label.
     */
    String dataHora;
    String siglaTime1;
    Bitmap escudoTime1;
    /**
     * This is the row's center text; ResultadosFragment puts the whole result string here.
     */
    String xDoConfronto;
    String golsTime1;
    String golsTime2;
    Bitmap escudoTime2;
    String siglaTime2;
    /**
     * ResultadosFragment stores the game's lugarDoJogo value here.
     */
    String resumoDoJogo;


    /**
     * The parameters are not in field order: team 1's goals come before the center text. Because
     * most parameters are Strings, swapping two of them still compiles.
     */
    public ModeloConfronto(String dataHora, String siglaTime1, Bitmap escudoTime1, String golsTime1,
                           String xDoConfronto, String golsTime2, Bitmap escudoTime2, String siglaTime2,
                           String resumoDoJogo) {

        this.dataHora = dataHora;
        this.siglaTime1 = siglaTime1;
        this.escudoTime1 = escudoTime1;
        this.golsTime1 = golsTime1;
        this.xDoConfronto = xDoConfronto;
        this.golsTime2 = golsTime2;
        this.escudoTime2 = escudoTime2;
        this.siglaTime2 = siglaTime2;
        this.resumoDoJogo = resumoDoJogo;
    }
    public String getDataHora() {
        return dataHora;
    }

    public void setDataHora(String dataHora) {
        this.dataHora = dataHora;
    }

    public String getSiglaTime1() {
        return siglaTime1;
    }

    public void setSiglaTime1(String siglaTime1) {
        this.siglaTime1 = siglaTime1;
    }

    public Bitmap getEscudoTime1() {
        return escudoTime1;
    }

    public void setEscudoTime1(Bitmap escudoTime1) {
        this.escudoTime1 = escudoTime1;
    }

    public String getGolsTime1() {
        return golsTime1;
    }

    public void setGolsTime1(String golsTime1) {
        this.golsTime1 = golsTime1;
    }

    public String getxDoConfronto() {
        return xDoConfronto;
    }

    public void setxDoConfronto(String xDoConfronto) {
        this.xDoConfronto = xDoConfronto;
    }

    public String getGolsTime2() {
        return golsTime2;
    }

    public void setGolsTime2(String golsTime2) {
        this.golsTime2 = golsTime2;
    }

    public Bitmap getEscudoTime2() {
        return escudoTime2;
    }

    public void setEscudoTime2(Bitmap escudoTime2) {
        this.escudoTime2 = escudoTime2;
    }

    public String getSiglaTime2() {
        return siglaTime2;
    }

    public void setSiglaTime2(String siglaTime2) {
        this.siglaTime2 = siglaTime2;
    }

    public String getResumoDoJogo() {
        return resumoDoJogo;
    }

    public void setResumoDoJogo(String resumoDoJogo) {
        this.resumoDoJogo = resumoDoJogo;
    }
}
