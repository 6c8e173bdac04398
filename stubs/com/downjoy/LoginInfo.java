// Stand-in for the Downjoy SDK: what its sign-in dialog answers.
package com.downjoy;

public class LoginInfo {

	String umid, userName, nickName, token, msg;

	public String getUmid() { return umid; }
	public String getUserName() { return userName; }
	public String getNickName() { return nickName; }
	public String getToken() { return token; }
	public String getMsg() { return msg; }
}
