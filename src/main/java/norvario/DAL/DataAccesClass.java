/*
 * Sends form POSTs to the server's appIn.php, where the t_type field picks the request, and parses
 * the JSON replies into public fields for the caller to read. select checks that the server knows
 * this app id and version, and selectbyid looks up which user a device id is registered to. The
 * static post is shared with the other classes of this package. Each request method stores its raw
 * reply in result and overwrites the fields it reads.
 */
package norvario.DAL;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DataAccesClass
{

    /**
     * After select this holds a message for the caller: the connection error when no reply came,
     * or else the version text.
     */
    public String msg1;
    public String id;
    public String name;
    public String rol;
    public String tipo;
    public String men; //mensaje
    public String noti; //notificacion

    String result=null;
    String app ="YOUR_APP_ID";
    String version = "1.0.0.0";
    String appres = "";
    String dres = "";

    public boolean select(){
        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","App"));
        nameValuePairs.add(new BasicNameValuePair("appid",app));
        nameValuePairs.add(new BasicNameValuePair("version",version));

        result = post(nameValuePairs);
        if (result == null)
        {
            msg1 ="Error con la coneccion con el Servidor!!";
            return false;
        }
        msg1 ="Version de la aplicacion incorrecta verifique o vuelva a descargarla / Version:" + version;

        try
        {
            // A reply that isn't a JSON object, or that lacks app or version, is only logged. The
            // fields keep what they held, and the comparison below decides.
            JSONObject json_data = new JSONObject(result);
            appres = json_data.getString("app");
            dres = json_data.getString("version");
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }

        return app.equals(appres) && version.equals(dres);
    }

    // The user that device idAd is registered to; id stays "" when none is
    public boolean selectbyid(String idAd){
        // id is cleared first so that a lookup failing at any point, including a missing reply,
        // returns false.
        id = "";

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","Device"));
        nameValuePairs.add(new BasicNameValuePair("device",idAd));
        nameValuePairs.add(new BasicNameValuePair("appid",app));

        result = post(nameValuePairs);

        try
        {
            JSONObject json_data = new JSONObject(result);

            // Keys are read in this order, and the first missing one ends the reading. id may then
            // be set while the later fields keep earlier values, and the method still returns
            // true.
            id = json_data.getString("id");
            name = json_data.getString("name");
            rol = json_data.getString("rol");
            tipo = json_data.getString("tipo");
            men = json_data.getString("mensaje");
            noti = json_data.getString("notificacion");
        }
        catch(Exception e)
        {
            Log.e("Fail 3", e.toString());
        }

        return !"".equals(id);
    }

    // POSTs the form to the server's appIn.php and returns its answer, or null when it can't be reached
    static String post(ArrayList<NameValuePair> nameValuePairs)
    {
        try
        {
            // On API levels above Gingerbread this lifts StrictMode's thread policy on the calling
            // thread, so the blocking request below is not refused when it runs on the main
            // thread.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy = new
                        StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            HttpClient httpclient = new DefaultHttpClient();
            // The server address comes from the norvario.address system property, which the tests
            // set to their local server; otherwise a fixed default is used.
            HttpPost httppost = new HttpPost(System.getProperty("norvario.address", "http://app.example") + "/appIn.php");
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            // ISO-8859-1 is used when the reply names no charset of its own.
            String result = EntityUtils.toString(response.getEntity(), "iso-8859-1");
            Log.e("pass 1", "connection success ");
            return result;
        }
        catch(Exception e)
        {
            // Any failure, from an unreachable host to an unreadable body, ends here, and callers
            // treat the null as a connection error.
            Log.e("Fail 1", e.toString());
            return null;
        }
    }

}
