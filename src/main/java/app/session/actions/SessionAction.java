package app.session.actions;

/** What is done when an MSL response carries an error header of a known code. */
public interface SessionAction {
    void execute();
}
