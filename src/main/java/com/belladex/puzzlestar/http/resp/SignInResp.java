/*
 * Carries the login response: Statu and Msg report the outcome, and Data holds a UserData with
 * account, password, token and profile fields plus a list of terminalInfo records for the
 * account's terminals. All fields are private and reached only through getters and setters that
 * store and return values unchanged, with no checks. Both nested classes are non-static inner
 * classes, so each instance belongs to an enclosing SignInResp. TerminalResp also uses
 * terminalInfo as its list element type, so changing terminalInfo's fields affects both responses.
 */
package com.belladex.puzzlestar.http.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 登录
 * 模块：登录模块 
 * 模块:	登录
 *    
 * 类名称：	SignInResp
*/
public class SignInResp implements Serializable{
	
	/**
	 * Same UID value as TerminalLocationResp's; each class is checked on its own when
	 * deserializing, and a stored instance whose number differs is rejected, so keep this value
	 * unless old serialized forms should be refused.
	 */
	private static final long serialVersionUID = 2057317709524501112L;
	
	/**
	 * A response built without setData returns null here, so read the user details only after a
	 * null check.
	 */
	private UserData Data;
	private String Msg;
	/**
	 * Plain int, so it reads 0 when never set; nothing in this class gives particular values a
	 * meaning.
	 */
	private int Statu;
	public UserData getData() {
		return Data;
	}
	public String getMsg() {
		return Msg;
	}
	public int getStatu() {
		return Statu;
	}
	public void setData(UserData data) {
		Data = data;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	public void setStatu(int statu) {
		Statu = statu;
	}

	/**
	 * 用户信息模块
	 * 模块:	用户信息模块
	 *    
	 * 类名称：	UserData
	*/
	public class UserData implements Serializable{

		/**
		 * Because UserData is an inner class, it is created as resp.new UserData(), and
		 * serializing it also writes the enclosing SignInResp.
		 */
		private static final long serialVersionUID = 3971765628869915730L;
		
		private String  account;
		private String  accountID;
		private String  accountType;
		private String  missHomePwd;
		private String  originalPassword;
		private String  password;
		private String  schoolName;
		/**
		 * The field and its element type share the name terminalInfo, and Java resolves each use
		 * by context; renaming the class also means updating TerminalResp, which declares its list
		 * as SignInResp.terminalInfo.
		 */
		private List<terminalInfo>  terminalInfo;
		private String  token;
		private String  userID;
		private String  userKey;
		private String  validationCode;
		private String  uAddress;
		private String  uEmail;
		private String  uImgUrl;
		private String  uName;
		private String  uPhone;
		/**
		 * Primitive boolean, so it reads false when never set and cannot hold an unknown value.
		 */
		private boolean  uSex;
		public String getAccount() {
			return account;
		}
		public String getAccountID() {
			return accountID;
		}
		public String getAccountType() {
			return accountType;
		}
		public String getMissHomePwd() {
			return missHomePwd;
		}
		public String getOriginalPassword() {
			return originalPassword;
		}
		public String getPassword() {
			return password;
		}
		public String getSchoolName() {
			return schoolName;
		}
		/**
		 * Returns the stored list reference itself, so edits made through it change this UserData,
		 * and null comes back if no list was set.
		 */
		public List<terminalInfo> getTerminalInfo() {
			return terminalInfo;
		}
		public String getToken() {
			return token;
		}
		public String getUserID() {
			return userID;
		}
		public String getUserKey() {
			return userKey;
		}
		public String getValidationCode() {
			return validationCode;
		}
		public String getuAddress() {
			return uAddress;
		}
		public String getuEmail() {
			return uEmail;
		}
		public String getuImgUrl() {
			return uImgUrl;
		}
		public String getuName() {
			return uName;
		}
		public String getuPhone() {
			return uPhone;
		}
		public boolean getuSex() {
			return uSex;
		}
		public void setAccount(String account) {
			this.account = account;
		}
		public void setAccountID(String accountID) {
			this.accountID = accountID;
		}
		public void setAccountType(String accountType) {
			this.accountType = accountType;
		}
		public void setMissHomePwd(String missHomePwd) {
			this.missHomePwd = missHomePwd;
		}
		public void setOriginalPassword(String originalPassword) {
			this.originalPassword = originalPassword;
		}
		public void setPassword(String password) {
			this.password = password;
		}
		public void setSchoolName(String schoolName) {
			this.schoolName = schoolName;
		}
		public void setTerminalInfo(List<terminalInfo> terminalInfo) {
			this.terminalInfo = terminalInfo;
		}
		public void setToken(String token) {
			this.token = token;
		}
		public void setUserID(String userID) {
			this.userID = userID;
		}
		public void setUserKey(String userKey) {
			this.userKey = userKey;
		}
		public void setValidationCode(String validationCode) {
			this.validationCode = validationCode;
		}
		public void setuAddress(String uAddress) {
			this.uAddress = uAddress;
		}
		public void setuEmail(String uEmail) {
			this.uEmail = uEmail;
		}
		public void setuImgUrl(String uImgUrl) {
			this.uImgUrl = uImgUrl;
		}
		public void setuName(String uName) {
			this.uName = uName;
		}
		public void setuPhone(String uPhone) {
			this.uPhone = uPhone;
		}
		public void setuSex(boolean uSex) {
			this.uSex = uSex;
		}

	}

	/**
	 * 移动终端模块
	 * 模块:	移动终端
	 *    
	 * 类名称：	terminalInfo
	*/
	public class terminalInfo implements Serializable{

		/**
		 * Inner class like UserData: build it as resp.new terminalInfo() from a SignInResp, even
		 * when it ends up in a TerminalResp list.
		 */
		private static final long serialVersionUID = -166460581783030356L;
		
		private String  activation;
		private String  brand;
		private String  brandName;
		private String  brandNumber;
		private String  groupID;
		private String  menuList;
		/**
		 * A String, unlike the int Statu on the envelope, so checks against it must use string
		 * comparison.
		 */
		private String  statu;
		private String  terId;
		private String  terminalName;
		private String  terminalNum;
		private String  terminalPhone;
		private String  terminalType;
		/**
		 * bId, bName, pId, pName and pUrl match field names in SetUpdateResp.UpdateData, but the
		 * two are separate types, so values must be copied across field by field.
		 */
		private String  bId;
		private String  bName;
		private String  pId;
		private String  pName;
		private String  pUrl;
		
		public String getActivation() {
			return activation;
		}
		public String getBrand() {
			return brand;
		}
		public String getBrandName() {
			return brandName;
		}
		public String getBrandNumber() {
			return brandNumber;
		}
		public String getGroupID() {
			return groupID;
		}
		public String getMenuList() {
			return menuList;
		}
		public String getStatu() {
			return statu;
		}
		public String getTerId() {
			return terId;
		}
		public String getTerminalName() {
			return terminalName;
		}
		public String getTerminalNum() {
			return terminalNum;
		}
		public String getTerminalPhone() {
			return terminalPhone;
		}
		public String getTerminalType() {
			return terminalType;
		}
		public String getbId() {
			return bId;
		}
		public String getbName() {
			return bName;
		}
		public String getpId() {
			return pId;
		}
		public String getpName() {
			return pName;
		}
		public String getpUrl() {
			return pUrl;
		}
		public void setActivation(String activation) {
			this.activation = activation;
		}
		public void setBrand(String brand) {
			this.brand = brand;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public void setBrandNumber(String brandNumber) {
			this.brandNumber = brandNumber;
		}
		public void setGroupID(String groupID) {
			this.groupID = groupID;
		}
		public void setMenuList(String menuList) {
			this.menuList = menuList;
		}
		public void setStatu(String statu) {
			this.statu = statu;
		}
		public void setTerId(String terId) {
			this.terId = terId;
		}
		public void setTerminalName(String terminalName) {
			this.terminalName = terminalName;
		}
		public void setTerminalNum(String terminalNum) {
			this.terminalNum = terminalNum;
		}
		public void setTerminalPhone(String terminalPhone) {
			this.terminalPhone = terminalPhone;
		}
		public void setTerminalType(String terminalType) {
			this.terminalType = terminalType;
		}
		public void setbId(String bId) {
			this.bId = bId;
		}
		public void setbName(String bName) {
			this.bName = bName;
		}
		public void setpId(String pId) {
			this.pId = pId;
		}
		public void setpName(String pName) {
			this.pName = pName;
		}
		public void setpUrl(String pUrl) {
			this.pUrl = pUrl;
		}
		
	}

}
