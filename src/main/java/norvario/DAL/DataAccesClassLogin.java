/*
 * Sends a login request as a form-encoded HTTP POST and parses the JSON reply into user fields.
 * selectbyid runs three stages in order: it opens the connection to get the response stream, reads
 * the stream into one string, then parses that string. Each stage catches its own exception, so an
 * early failure makes the later stages fail too and leaves earlier values in place. msg1 ends as a
 * status text, or as the returned id on success.
 */
package norvario.DAL;

import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class DataAccesClassLogin
{

    public boolean res;
    public String msg1; //id
    public String msg2; //name
    public String msg3; //rol
    public String msg4; //tipo
    public String msg5; //mensaje
    public String msg6; //notificacion



    public String mensaje;
    public String name;
    public String id;
    public String rol;
    public String tipo;
    public String notificacion;
    public String nameResult;
    public String rolResult;
    public String tipoResult;
    public String idResult;
    public String Rname;
    public String Rrol;
    public String Rtipo;
    public String Rid;

    String txtid;
    InputStream is=null;
    String result=null;
    String result2=null;
    String line=null;
    String eflag="";
    String app ="YOUR_APP_ID";
    String version = "1.0.0.0";
    String idcheck;
    String appdb;
    String dres;
    String appres = "";
    /**
     * The server base URL comes from the norvario.address system property, with a built-in
     * default; the script path is appended when the request is built.
     */
    String address = System.getProperty("norvario.address", "http://app.example");
    String name2;
    String pass;

    public boolean selectbyid(String inputID, String inputPass, String inputMail){
        result = null;
        res = false;

        // id starts as the caller's input, so if parsing fails it stays equal to inputID and is
        // still copied to Rid below.
        id = inputID;
        pass = inputPass;

        ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("t_type","Login"));
        nameValuePairs.add(new BasicNameValuePair("id",id));
        nameValuePairs.add(new BasicNameValuePair("pass",pass));
        nameValuePairs.add(new BasicNameValuePair("appid",app));
        nameValuePairs.add(new BasicNameValuePair("mail",inputMail));


        try
        {
            // Setting a permit-all StrictMode policy on the current thread lets the blocking
            // network call run on whichever thread invoked this method.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)
            {
                StrictMode.ThreadPolicy policy = new
                        StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
            }

            HttpClient httpclient = new DefaultHttpClient();

            appdb ="/appIn.php";
            HttpPost httppost = new HttpPost(address + appdb);

            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpclient.execute(httppost);
            HttpEntity entity = response.getEntity();

            is = entity.getContent();
            Log.e("pass 1", "connection success ");
            // This status is provisional; the read stage replaces it once the body is read.
            msg1 ="Version de la aplicacion incorrecta verifique o vuelva a descargarla / Version:" + version;
        }
        catch(Exception e)
        {
            Log.e("Fail 1", e.toString());
            msg1 ="Error con la coneccion con el Servidor!!";
        }

        try
        {
            // The body is decoded as ISO-8859-1, and readLine strips line breaks, so a multi-line
            // body is joined with no separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"iso-8859-1"),8);
            StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            is.close();
            result=sb.toString();
            Log.e("pass 2", "connection success ");
            msg1 ="coneccion con el Servidor!!";

        }
        catch(Exception e)
        {
            Log.e("Fail 2", e.toString());
        }

        try
        {
            // If the earlier stages failed, result is still null, so constructing the JSONObject
            // throws and control lands in the Fail 3 handler with res still false.
            JSONObject json_data = new JSONObject(result);

            id = json_data.getString("id");
            name = json_data.getString("name");
            rol = json_data.getString("rol");
            tipo = json_data.getString("tipo");
            mensaje = json_data.getString("mensaje");
            notificacion = json_data.getString("notificacion");

            // The match is a substring test: inputID 7 checked against a returned id of 17 gives
            // res true.
            if (id.contains(inputID)){
                res = true;
            } else {
                res = false;
            }

        } catch(Exception e){
            Log.e("Fail 3", e.toString());
        }

        // Only this assignment depends on res; msg2 to msg6 and the result fields below are copied
        // whether or not the login matched.
        if (res)
            msg1 = id;
        msg2 = name;
        msg3 = rol;
        msg4 = tipo;
        msg5 = mensaje;
        msg6 = notificacion;

        // idResult always gets the literal test; the parsed id is exposed through Rid.
        idResult = "test";
        nameResult = name;
        rolResult = rol;
        tipoResult = tipo;
        Rid = id;
        Rname = name;
        Rrol = rol;
        Rtipo = tipo;

        return res;
    }

}
