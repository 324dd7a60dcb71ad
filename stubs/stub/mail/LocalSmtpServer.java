/*
 * Stand-in for the company's SMTP server that core/mail (Spring's JavaMailSender) sends through:
 * GreenMail's SMTP server on this machine, on the setting mail.port. Every mail it receives is kept
 * in memory (getReceivedMessages). Started by the Spring context while mail.stub.enabled is true.
 */
package stub.mail;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

public class LocalSmtpServer {

	private boolean enabled;
	private int port;
	private GreenMail server;

	public void start() {
		if (!enabled) {
			return;
		}
		server = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		server.withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop();
		}
	}

	/** The mails received so far, oldest first. */
	public MimeMessage[] getReceivedMessages() {
		return server == null ? new MimeMessage[0] : server.getReceivedMessages();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
