/*
 * Builds the push service permission name by appending AppConfig.PACKAGE_NAME to a fixed prefix.
 */
package cn.lanvelio.lyr;

public final class GetuiConstants {
	
	/**
	 * 个推服务需要权限
	 */
	public static final class Permission {
		public static final String GETUI_PERMISSION = "getui.permission.GetuiService." + AppConfig.PACKAGE_NAME;
	}

}
