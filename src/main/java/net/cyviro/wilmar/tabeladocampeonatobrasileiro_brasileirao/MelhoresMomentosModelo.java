/*
 * Holds one highlight row for AdaptadorMelhoresMomentos: a thumbnail, a title, a preview line and
 * the address opened on tap. MelhoresMomentosFragment fills the title with a fixed label, the
 * preview with the video's trimmed title, and the link with an absolute video address.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;

public class MelhoresMomentosModelo {

    /**
     * May be null when the downloaded thumbnail bytes could not be decoded.
     */
    Bitmap imagemMelhoresMomentos;
    String tituloMelhoresMomentos;
    String previaMelhoresMomentos;
    /**
     * The fragment's click listener parses this with Uri.parse, so it has to be a complete
     * address.
     */
    String linkMelhoresMomentos;

    public MelhoresMomentosModelo(Bitmap imagemMelhoresMomentos, String tituloMelhoresMomentos,
                                  String previaMelhoresMomentos, String linkMelhoresMomentos) {

        this.imagemMelhoresMomentos = imagemMelhoresMomentos;
        this.tituloMelhoresMomentos = tituloMelhoresMomentos;
        this.previaMelhoresMomentos = previaMelhoresMomentos;
        this.linkMelhoresMomentos = linkMelhoresMomentos;
    }

    public Bitmap getImagemMelhoresMomentos() {
        return imagemMelhoresMomentos;
    }

    public void setImagemMelhoresMomentos(Bitmap imagemMelhoresMomentos) {
        this.imagemMelhoresMomentos = imagemMelhoresMomentos;
    }

    public String getTituloMelhoresMomentos() {
        return tituloMelhoresMomentos;
    }

    public void setTituloMelhoresMomentos(String tituloMelhoresMomentos) {
        this.tituloMelhoresMomentos = tituloMelhoresMomentos;
    }

    public String getPreviaMelhoresMomentos() {
        return previaMelhoresMomentos;
    }

    public void setPreviaMelhoresMomentos(String previaMelhoresMomentos) {
        this.previaMelhoresMomentos = previaMelhoresMomentos;
    }

    public String getLinkMelhoresMomentos() {
        return linkMelhoresMomentos;
    }

    public void setLinkMelhoresMomentos(String linkMelhoresMomentos) {
        this.linkMelhoresMomentos = linkMelhoresMomentos;
    }

}
