/*
 * Carries the ObjectName passed to @MBeanServerCallBack methods that take this type during
 * MBeanManager registration.
 */
package jp.co.pelvaza.kinshasa.framework.jmx;

import javax.management.ObjectName;

public class RegisterMBeanEvent {

	ObjectName objectName;

	public RegisterMBeanEvent(ObjectName objectName) {
		this.objectName = objectName;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

}
