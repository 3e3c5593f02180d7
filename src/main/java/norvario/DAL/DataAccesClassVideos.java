/*
 * Asks the server, through DataAccesClass.post, for the videos or the radio station offered to a
 * rol, and keeps the answer in public fields. selectVideos fills two parallel arrays, and
 * selectRadio fills the three single fields from the first station. Both set msg to the connection
 * error before parsing, so a missing or unreadable reply leaves that text and returns false.
 */
package norvario.DAL;

import android.util.Log;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DataAccesClassVideos
{

    public String[] ct_title = null;
    /**
     * ct_key[i] is the key of the video titled ct_title[i].
     */
    public String[] ct_key = null;
    public String msg;

    public String ct_titulo = null;
    public String ct_estacion = null;
    public String ct_desc = null;

    String result=null;

    public boolean selectVideos(String inputROL){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","Videos"));
        nameValuePairs.add(new BasicNameValuePair("rol",inputROL));

        result = DataAccesClass.post(nameValuePairs);
        msg = "Error con la coneccion con el Servidor!!";

        try
        {
            JSONArray jArray = new JSONArray(result);
            ct_title = new String[jArray.length()];
            ct_key = new String[jArray.length()];
            for (int i = 0; i < jArray.length(); i++)
            {
                JSONObject json_data = jArray.getJSONObject(i);
                ct_title[i] = json_data.getString("title");
                ct_key[i] = json_data.getString("key");
            }
            // Two videos, for example, give msg "Videos: 2" and true, while an empty array gives
            // false with both arrays at length zero.
            msg = jArray.length() == 0 ? "No hay Videos..." : "Videos: " + jArray.length();
            return jArray.length() > 0;
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
        return false;
    }

    public boolean selectRadio(String inputROL){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","Radio"));
        nameValuePairs.add(new BasicNameValuePair("rol",inputROL));

        result = DataAccesClass.post(nameValuePairs);
        msg = "Error con la coneccion con el Servidor!!";

        try
        {
            JSONArray jArray = new JSONArray(result);
            // An empty answer is told apart from a failed one by its own message, and the station
            // fields then keep their earlier values.
            if (jArray.length() == 0)
            {
                msg = "No hay Estacion de Radio...";
                return false;
            }
            // Only the first entry is used, however many the server sends.
            JSONObject json_data = jArray.getJSONObject(0);
            ct_titulo = json_data.getString("titulo");
            ct_estacion = json_data.getString("estacion");
            ct_desc = json_data.getString("desc");
            msg = "Estacion: " + ct_titulo;
            return true;
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }
        return false;
    }

}
