/*
 * Lists three device conditions: unmetered network, idle device, charging device.
 */
package app.runner;

 public enum JobConstraint { NETWORK_UNMETERED, DEVICE_IDLE, DEVICE_CHARGING }
