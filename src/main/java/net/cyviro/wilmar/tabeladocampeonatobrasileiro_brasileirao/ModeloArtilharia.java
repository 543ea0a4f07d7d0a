/*
 * Holds one top-scorer row: position, club crest, player name and goal count. Position and goals
 * are kept as display strings, so sorting by them compares text, placing "10" before "9".
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;

public class ModeloArtilharia {

    String posicao;
    /**
     * The crest is held as a decoded Bitmap in memory for as long as the row exists.
     */
    Bitmap escudo;
    String nome;
    String numeroDeGols;

    public ModeloArtilharia(String posicao, Bitmap escudo, String nome, String numeroDeGols) {
        this.posicao = posicao;
        this.escudo = escudo;
        this.nome = nome;
        this.numeroDeGols = numeroDeGols;
    }

    public String getPosicao() {
        return posicao;
    }

    public void setPosicao(String posicao) {
        this.posicao = posicao;
    }

    public Bitmap getEscudo() {
        return escudo;
    }

    public void setEscudo(Bitmap escudo) {
        this.escudo = escudo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumeroDeGols() {
        return numeroDeGols;
    }

    public void setNumeroDeGols(String numeroDeGols) {
        this.numeroDeGols = numeroDeGols;
    }
}
