/*
 * Business-layer facade over DataAccesClassMensajes for listing messages, users and notifications
 * and for sending text or image messages. Each method builds a new DAL object, calls the matching
 * method, then copies the DAL's result arrays and msg into this object's public fields. Fields
 * that a call does not touch keep whatever an earlier call on the same instance left there.
 */
package norvario.BLL;

import norvario.DAL.DataAccesClassMensajes;


public class CommonClassMensajes
{

    public String[] ct_nombre = null;
    public String[] ct_apellido = null;
    public String[] ct_mensaje = null;
    public String[] ct_date = null;
    public String msg;
    public String[] ct_id = null;

    public String[] mensajes = null;
    public String[] values;

    Boolean bReturn;
    private DataAccesClassMensajes dalcommonMensajes;


    public boolean selectMensajes(String inputID)
    {
        dalcommonMensajes = new DataAccesClassMensajes();
        bReturn = dalcommonMensajes.selectMensajes(inputID);

        // These assignments share the DAL's array references rather than copying elements.
        ct_nombre = dalcommonMensajes.ct_nombre;
        ct_apellido = dalcommonMensajes.ct_apellido;
        ct_mensaje = dalcommonMensajes.ct_mensaje;
        ct_date = dalcommonMensajes.ct_date;
        msg = dalcommonMensajes.msg;

        mensajes = dalcommonMensajes.mensajes;

        return bReturn;
    }

    public boolean selectUsuarios( String inputID)
    {
        dalcommonMensajes = new DataAccesClassMensajes();
        bReturn = dalcommonMensajes.selectUsuarios(inputID);

        ct_nombre = dalcommonMensajes.ct_nombre;
        ct_apellido = dalcommonMensajes.ct_apellido;
        // Only the user-list fields are refreshed here; ct_mensaje, ct_date and mensajes still
        // hold results from any earlier selectMensajes or selectNotification call on this
        // instance.
        ct_id = dalcommonMensajes.ct_id;
        msg = dalcommonMensajes.msg;

        return bReturn;
    }

    public void  insert(String inputID,  String receptor, String mensaje)
    {
        dalcommonMensajes = new DataAccesClassMensajes();
        dalcommonMensajes.insert(inputID, receptor, mensaje);

        // insert returns no boolean, so msg is the only outcome a caller can check.
        msg = dalcommonMensajes.msg;
    }

    public void  insertImage(String inputID,  String receptor, String mensaje)
    {
        dalcommonMensajes = new DataAccesClassMensajes();
        dalcommonMensajes.insertImage(inputID, receptor, mensaje);

        msg = dalcommonMensajes.msg;
    }

    public boolean selectNotification(String inputID)
    {
        dalcommonMensajes = new DataAccesClassMensajes();
        bReturn = dalcommonMensajes.selectNotification(inputID);

        ct_nombre = dalcommonMensajes.ct_nombre;
        ct_apellido = dalcommonMensajes.ct_apellido;
        ct_mensaje = dalcommonMensajes.ct_mensaje;
        ct_date = dalcommonMensajes.ct_date;
        msg = dalcommonMensajes.msg;

        mensajes = dalcommonMensajes.mensajes;

        return bReturn;
    }

}
