/*
 * Business-layer wrapper that runs a lookup in DataAccesClass and copies its string results into
 * public fields, which callers read after the call returns.
 */
package norvario.BLL;

import norvario.DAL.DataAccesClass;


public class CommonClass
{

    public String msg1;
    public String id;
    public String name;
    public String rol;
    public String tipo;
    public String men;
    public String noti;

    Boolean bReturn;
    private DataAccesClass dalcommon;


    public boolean select()
    {
        // Each call builds a fresh DataAccesClass, so the DAL side never carries results over from
        // an earlier lookup.
        dalcommon = new DataAccesClass();
        bReturn = dalcommon.select();

        msg1 = dalcommon.msg1;
        id = dalcommon.id;
        name = dalcommon.name;
        rol = dalcommon.rol;
        tipo = dalcommon.tipo;
        men = dalcommon.men;
        noti = dalcommon.noti;

        return bReturn;
    }

    public boolean selectbyid( String idAd)
    {
        dalcommon = new DataAccesClass();
        bReturn = dalcommon.selectbyid(idAd);

        msg1 = dalcommon.msg1;
        id = dalcommon.id;
        name = dalcommon.name;
        rol = dalcommon.rol;
        tipo = dalcommon.tipo;
        men = dalcommon.men;
        noti = dalcommon.noti;

        return bReturn;
    }

}
