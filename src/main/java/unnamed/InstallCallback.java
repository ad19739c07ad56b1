package unnamed;

/** Recebe os eventos da atualização do lado Flutter. */
public interface InstallCallback {
    void success(Object event);
}
