package app.login.manager;

// 空的标记类，仅用作 LoginCache 构造方法的参数类型
public class ConstructorMarker {}
