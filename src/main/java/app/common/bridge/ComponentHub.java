/*
 * Holds the three bridges that the rest of the code calls through. A single shared instance builds
 * the default implementations in its constructor, and the setters let callers swap any bridge in
 * place.
 */
package app.common.bridge;

public class ComponentHub {
    public LongConnectionBridge connectionBridge;
    public SdkBridge sdkBridge;
    public ServiceInfoBridge serviceInfoBridge;


    private void reset(){
    }

    /**
     * Built eagerly when the class loads, so getInstance returns it from the first call on.
     */
    public static ComponentHub instance = new ComponentHub();

    public ComponentHub() {
        sdkBridge = new SdkBridgeImpl();
        connectionBridge = new LongConnectionBridgeImpl();
        serviceInfoBridge = new ServiceInfoBridgeImpl();
    }


    public static ComponentHub getInstance() {
        return instance;
    }

    public void setConnectionBridge(LongConnectionBridge connectionBridge) {
        this.connectionBridge = connectionBridge;
    }

    public LongConnectionBridge getConnectionBridge() {
        return connectionBridge;
    }

    public ServiceInfoBridge getServiceInfoBridge() {
        return serviceInfoBridge;
    }

    public SdkBridge getSdkBridge() {
        return sdkBridge;
    }

    public void setSdkBridge(SdkBridge sdkBridge) {
        this.sdkBridge = sdkBridge;
    }

    public void setServiceInfoBridge(ServiceInfoBridge serviceInfoBridge) {
        this.serviceInfoBridge = serviceInfoBridge;
    }
}
