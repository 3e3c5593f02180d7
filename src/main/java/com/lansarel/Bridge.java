/*
 * Holds one list row's text and the drawable resource id of its image, both fixed at construction
 * and read back by ReportAdapter.
 */
package com.lansarel;

public class Bridge {

    private String nombre;
    private int imagen;

    public Bridge(String nombre, int imagen) {
        this.nombre = nombre;
        this.imagen = imagen;
    }

    public String getNombre() {
        return nombre;
    }

    public int getImagen() {
        return imagen;
    }
}
