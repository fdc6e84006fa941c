/*
 * A mutable holder for the registration form: machine id, account, password, confirmation, verify
 * code and token. Every field starts as an empty string, not null, so callers test for emptiness
 * with equals("") and need no null check. The setters accept any value, so storing null would
 * break those equals("") calls.
 */
package app.login.register;

public class AccountInfo {
  private String machineId;
  private String account;
  private String password;
  private String confirmPassword;
  private String verifyCode;
  private String token;

  public AccountInfo() {
    this.machineId = "";
    this.account = "";
    this.password = "";
    this.confirmPassword = "";
    this.verifyCode = "";
    this.token = "";
  }

  public String getMachineId() {
    return machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  public String getAccount() {
    return account;
  }

  public void setAccount(String account) {
    this.account = account;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getConfirmPassword() {
    return confirmPassword;
  }

  public void setConfirmPassword(String confirmPassword) {
    this.confirmPassword = confirmPassword;
  }

  public String getVerifyCode() {
    return verifyCode;
  }

  public void setVerifyCode(String verifyCode) {
    this.verifyCode = verifyCode;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
