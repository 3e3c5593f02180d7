/*
 * Business-layer wrapper around DataAccesClassVideos: selectVideos fills the array fields with
 * titles and keys, and selectRadio fills the single-string station fields; both also copy msg.
 */
package norvario.BLL;

import norvario.DAL.DataAccesClassVideos;


public class CommonClassVideos
{
    public String[] ct_title = null;
    public String[] ct_svideo = null;
    public String msg;
    public String[] values;

    public String ct_titulo = null;
    public String ct_estacion = null;
    public String ct_desc = null;
    public String titulo = null;
    public String estacion = null;

    Boolean bReturn;
    private DataAccesClassVideos dalcommonVideos;

    public boolean selectVideos( String inputROL)
    {
        dalcommonVideos = new DataAccesClassVideos();
        bReturn = dalcommonVideos.selectVideos(inputROL);

        ct_title = dalcommonVideos.ct_title;
        // The DAL's ct_key array is exposed here under the name ct_svideo.
        ct_svideo = dalcommonVideos.ct_key;

        msg = dalcommonVideos.msg;


        return bReturn;
    }

    public boolean selectRadio( String inputROL)
    {
        dalcommonVideos = new DataAccesClassVideos();
        bReturn = dalcommonVideos.selectRadio(inputROL);

        // These are single values, not arrays like the video results.
        ct_titulo = dalcommonVideos.ct_titulo;
        ct_estacion = dalcommonVideos.ct_estacion;
        ct_desc = dalcommonVideos.ct_desc;
        msg = dalcommonVideos.msg;



        return bReturn;
    }

}
