package app.client;

import app.keystore.api.MslSessionBase;
import app.keystore.api.RequestResult;
import app.message.AgentInfo;
import app.message.ErrorHeader;
import app.message.Header;
import app.message.ResponseStream;
import app.session.actions.ExitAction;
import app.session.actions.LogoutAction;
import app.session.actions.PlaybackStateReport;
import app.session.actions.SessionAction;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Base class for HTTP command executors that read MSL responses.
 */
public abstract class ResponseReader {
    /**
     * Create a new executor with the specified MSL transport.
     * <p>
     *
     * @param transport MSL transport agent.
     */
    public ResponseReader(final MslSessionBase transport) {
        this.transport = transport;
    }

    /**
     * Reads the response to the result.
     *
     * @param result the result.
     * @return the response data.
     */
    public final BackoffRetry readResponse(final RequestResult result) {
        try {
            // Wait for the response. If an error occurred, throw the appropriate
            // exception.
            final Future<AgentInfo> future = result.future;
            final AgentInfo response;
            try {
                response = future.get();
                if (response == null) {
                    throw new IllegalStateException(ResponseReader.nullResponseMessage);
                }
            } catch (final ExecutionException e) {
                Objects.toString(result.call);
                final Throwable cause = e.getCause();
                if (cause instanceof MslException) {
                    throw (MslException)cause;
                } else if (cause instanceof RuntimeException) {
                    throw (RuntimeException)cause;
                } else {
                    throw new RuntimeException(cause);
                }
            } catch (final InterruptedException e) {
                throw new RuntimeException(e);
            }

            // Once the execution returns we should have a response object. If it
            // carries an error header, run the matching action and throw.
            Objects.toString(result.call);
            final ResponseStream responseStream = response.stream;
            final Header header = responseStream.header;
            final ErrorHeader errorHeader = (header instanceof ErrorHeader) ? (ErrorHeader)header : null;
            if (errorHeader != null) {
                final SessionAction errorAction;
                final MslSessionBase session = transport;
                session.getClass();
                errorHeader.payload.name();
                errorHeader.payload.value();
                switch (errorHeader.code) {
                    case 106046:
                        errorAction = new ExitAction(errorHeader, session);
                        break;

                    case 106030:
                        errorAction = new LogoutAction(errorHeader, session);
                        break;

                    case 204055:
                        errorAction = new PlaybackStateReport(errorHeader, session);
                        break;

                    default:
                        errorAction = null;
                }
                if (errorAction != null)
                    errorAction.execute();
                throw new MslErrorException(errorHeader);
            }

            // Read the whole response body.
            final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[0x4000];
            int bytesRead = -1;
            while ((bytesRead = responseStream.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            final byte[] data = byteArrayOutputStream.toByteArray();
            final InputStream content = responseStream.content;
            if (content != null) {
                content.hashCode();
            }
            return new BackoffRetry(data, result.call.getHeadersById((content != null) ? content.hashCode() : 0x00000000));
        } catch (final Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Message for a missing response. */
    static String nullResponseMessage;
    static {
        initStrings(false);
    }
    public static void initStrings(boolean _reset) {
        if (_reset) initStrings(false);
        nullResponseMessage = BackoffRetry.decryptString("");
    }

    /** The MSL transport. */
    public final MslSessionBase transport;
}
