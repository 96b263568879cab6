// Part of the backend stand-in: the start-up slides (appOpen/list), from the seed.
package backend;

public final class StartArea implements Area {
    @Override
    public void routes(Backend b) {
        b.on("appOpen/list", r -> Api.ok(Store.table("appOpen").all()));
    }
}
