/*
 * A single no-argument callback; each implementer decides what the reload does.
 */
package dd.leyi.member.util;

/**
 * 出错页error.html的重新加载按钮调用
 */
public interface ChartJsInterface {
	void clickOnAndroid();
}
