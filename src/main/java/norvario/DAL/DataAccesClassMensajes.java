/*
 * Reads lists of messages, notifications or users for a user id from the server through
 * DataAccesClass.post, and sends text or image messages. Each list request fills parallel arrays
 * in which index i of every array belongs to the same row, and sets msg to a line for the caller
 * to show. msg is set to the connection error before a reply is parsed, so whenever parsing fails
 * that is what it says.
 */
package norvario.DAL;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataAccesClassMensajes
{

    /**
     * These per-row arrays are replaced whole by each successful list request, while a failed
     * request leaves those from the previous one.
     */
    public String[] ct_nombre = null;
    public String[] ct_apellido = null;
    public String[] ct_mensaje = null;
    public String[] ct_date = null;
    public String[] ct_id = null;
    public String[] mensajes = null;
    public String msg;

    String result=null;

    public boolean selectMensajes(String inputID){
        // This sends the same request and does the same parsing as selectNotification, and only
        // t_type and the empty-list text differ.
        return selectLista("Mensajes", inputID, "No hay Mensajes...");
    }

    public boolean selectNotification(String inputID){
        return selectLista("Notificaciones", inputID, "No hay Notificaciones...");
    }

    public boolean selectUsuarios(String inputID){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","Usuarios"));
        nameValuePairs.add(new BasicNameValuePair("id",inputID));

        result = DataAccesClass.post(nameValuePairs);
        // selectUsuarios fills only ct_id, ct_nombre and ct_apellido, so the message arrays keep
        // whatever an earlier request put there.
        msg = "Error con la coneccion con el Servidor!!";

        try
        {
            JSONArray jArray = new JSONArray(result);
            ct_id = new String[jArray.length()];
            ct_nombre = new String[jArray.length()];
            ct_apellido = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                ct_id[i] = json_data.getString("id");
                ct_nombre[i] = json_data.getString("nombre");
                ct_apellido[i] = json_data.getString("apellido");
            }
            // For example, two users give msg "Usuarios: 2" and true, while an empty array gives
            // false with the arrays set to length zero.
            msg = jArray.length() == 0 ? "No hay Usuarios..." : "Usuarios: " + jArray.length();
            return jArray.length() > 0;
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
        return false;
    }

    public void insert(String inputID, String receptor, String mensaje){
        send("Insert", inputID, receptor, mensaje);
    }

    // The image goes as text, in Base64
    public void insertImage(String inputID, String receptor, String mensaje){
        send("InsertImage", inputID, receptor, mensaje);
    }

    // The messages or notifications to user inputID: sender, text and date, and one line each
    private boolean selectLista(String type, String inputID, String ninguno){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type",type));
        nameValuePairs.add(new BasicNameValuePair("id",inputID));

        result = DataAccesClass.post(nameValuePairs);
        msg = "Error con la coneccion con el Servidor!!";

        try
        {
            // A null reply, or a reply that isn't a JSON array, throws here before any array is
            // replaced.
            JSONArray jArray = new JSONArray(result);
            ct_nombre = new String[jArray.length()];
            ct_apellido = new String[jArray.length()];
            ct_mensaje = new String[jArray.length()];
            ct_date = new String[jArray.length()];
            mensajes = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                ct_nombre[i] = json_data.getString("nombre");
                ct_apellido[i] = json_data.getString("apellido");
                ct_mensaje[i] = json_data.getString("mensaje");
                ct_date[i] = json_data.getString("date");
                // Each display line is built from the row's fields: nombre N, apellido A, date D
                // and mensaje M give "N A (D): M".
                mensajes[i] = ct_nombre[i] + " " + ct_apellido[i] + " (" + ct_date[i] + "): " + ct_mensaje[i];
            }
            // With type Notificaciones and three rows, msg reads "Notificaciones: 3". With no rows
            // it is the ninguno text, and the method returns false.
            msg = jArray.length() == 0 ? ninguno : type + ": " + jArray.length();
            return jArray.length() > 0;
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
        return false;
    }

    /**
     * Nothing is returned. The outcome is the server's own msg text, or the connection error when
     * the reply can't be read as an object with msg.
     */
    private void send(String type, String inputID, String receptor, String mensaje){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type",type));
        nameValuePairs.add(new BasicNameValuePair("id",inputID));
        nameValuePairs.add(new BasicNameValuePair("receptor",receptor));
        nameValuePairs.add(new BasicNameValuePair("mensaje",mensaje));

        result = DataAccesClass.post(nameValuePairs);
        msg = "Error con la coneccion con el Servidor!!";

        try
        {
            msg = new JSONObject(result).getString("msg");
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
    }

}
