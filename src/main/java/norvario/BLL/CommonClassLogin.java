/*
 * Passes a login check to DataAccesClassLogin and exposes its msg1–msg6 status strings and its
 * parsed user fields; callers call selectbyid first and then read the public fields.
 */
package norvario.BLL;

import norvario.DAL.DataAccesClassLogin;


public class CommonClassLogin
{

    public String msg1; //id
    public String msg2; //name
    public String msg3; //rol
    public String msg4; //tipo
    public String msg5; //mensaje
    public String msg6; //notificacion

    //resultado
    public String id;
    public String name;
    public String rol;
    public String tipo;
    public String nameR;
    public String rolR;
    public String tipoR;
    public String idR;

    Boolean bReturn;
    private DataAccesClassLogin dalcommonLogin;

    public boolean selectbyid( String inputID, String inputPass, String inputMail) {
        dalcommonLogin = new DataAccesClassLogin();
        bReturn = dalcommonLogin.selectbyid(inputID, inputPass, inputMail);

        msg1 = dalcommonLogin.msg1;
        msg2 = dalcommonLogin.msg2;
        msg3 = dalcommonLogin.msg3;
        msg4 = dalcommonLogin.msg4;
        msg5 = dalcommonLogin.msg5;
        msg6 = dalcommonLogin.msg6;

        // The user fields come from the DAL's R-prefixed copies, which it fills even when the
        // login does not match, so check the returned boolean before relying on them.
        id = dalcommonLogin.Rid;
        name = dalcommonLogin.Rname;
        rol = dalcommonLogin.Rrol;
        tipo = dalcommonLogin.Rtipo;

        return bReturn;
    }
}
