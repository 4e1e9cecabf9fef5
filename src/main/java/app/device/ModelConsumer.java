package app.device;

import com.dorratec.protocol.constants.Model;

import ve.g_2;

/**
 * Calls connector.onReady() once for every Model received. Any other input type throws
 * ClassCastException.
 */
public final class ModelConsumer implements g_2 {
    public final StabilizerConnector connector;

    public ModelConsumer(StabilizerConnector stabilizerConnector) {
        this.connector = stabilizerConnector;
    }

    @Override
    public final void accept(Object obj) {
        StabilizerConnector stabilizerConnector = this.connector;
        Model model = (Model) obj;
        stabilizerConnector.onReady();
    }
}
