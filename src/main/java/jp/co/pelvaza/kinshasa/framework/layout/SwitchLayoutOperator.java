package jp.co.pelvaza.kinshasa.framework.layout;

import jp.co.pelvaza.kinshasa.framework.jmx.annotation.ParameterName;

/**
 * JMX用。MBean
 * 
 * @see SwitchLayout
 */
public interface SwitchLayoutOperator {

    /**
     * add(switch-layout)アクセサ
     */
    void addSwitchLayout(
            @ParameterName(value = "index") final int index,
            @ParameterName(value = "valueAndLayout") final String valueAndLayout);

    /**
     * remove(switch-layout)アクセサ
     */
    void removeSwitchLayout(
            @ParameterName(value = "index") final int index);

    /**
     * remove(switch-layout)アクセサ
     */
    void removeSwitchLayout(
            @ParameterName(value = "valueAndLayout") final String valueAndLayout);

    /**
     * get(switch-layout)アクセサ
     */
    String getSwitchLayout(
            @ParameterName(value = "index") final int index);

    /**
     * get(switch-layouts)アクセサ
     */
    String[] getSwitchLayouts();

    /**
     * set(default:...)アクセサ
     */
    void setDefaultLayout(
            @ParameterName(value = "layout") final String layout);

    /**
     * get(default:...)アクセサ
     */
    String getDefaultLayout();
}
