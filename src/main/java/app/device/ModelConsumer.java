/*
 * Rx Consumer that calls onReady() on the StabilizerConnector given at construction for each Model
 * it receives; StabilizerConnector.observeModels subscribes it on the main thread.
 */
package app.device;

import com.dorratec.protocol.constants.Model;

import io.reactivex.functions.Consumer;

public final class ModelConsumer implements Consumer {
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
