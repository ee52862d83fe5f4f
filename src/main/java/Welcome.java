import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

// classe derivada de MIDlet, que implementa a Interface CommandListener.
public class Welcome extends MIDlet implements CommandListener {
  // Referência para a instancia da tela do objeto Display,
  // que controla a tela da midlet.
  private Display display;
  // Declaracao do objeto TextBox
  private TextBox tbMain;
  // Declaração do objeto Command
  private Command cmExit;

  // ---- Congifuracao inicial --
  // Cria a instancia do objeto Command cmExit, que leva dois argumentos e é uma String.
  // Com estes dois parametros o objeto Command é configurado com a prioridade 1 e do tipo Command.SCREEN
  public Welcome() {
    // The MIDlet's Display is looked up once here, and startApp and commandAction use it from then
    // on.
    display = Display.getDisplay(this);
    // Command.SCREEN with priority 1 lets the device choose where Exit is placed. A lower number
    // means a higher priority.
    cmExit = new Command("Exit", Command.SCREEN, 1);
    // cria a instancia do objeto TextBox. Os parametros são os seguintes:
    // Title Text Box, Text Box, tamanho maximo string, constraints
    tbMain = new TextBox("Welcome", "Core J2ME", 50, TextField.ANY);
    // adiciona o objeto Command cmExit no objeto TextBox
    tbMain.addCommand(cmExit);
    // Faz com o objeto TextBox tenha escute no comando CommandListener
    tbMain.setCommandListener(this);
  }

  // ---- Metodos MIDlet ---- 
  // Chamado quando o MIDlet já foi iniciado
  public void startApp() {
    // método que roda o pacote da MIDlet Welcome, neste caso é a instancia do objeto TextBox declarado acima.
    // agora temos um objeto TextBox mostrando a mensagem "Core J2ME"
    display.setCurrent(tbMain);
  }
  /**
   * tbMain stays current while paused. On resume startApp shows the same TextBox again, so typed
   * text is kept.
   */
  public void pauseApp() {}
  public void destroyApp(boolean unconditional) {}

  // ---- Manipulando o Command Event ---- 
  // Chamado quando uma CommandAction é chamada
  public void commandAction(Command c, Displayable s) {
    // Se alguem clicar em Exit no objeto TextBox, será chamado o metodo destroyApp e depois o metodo notifyDestroyed.
    if (c == cmExit) {
      // notifyDestroyed does not call destroyApp itself, so any cleanup added there must run
      // first.
      destroyApp(false);
      // After this call the MIDlet is destroyed and gets no further lifecycle calls.
      notifyDestroyed();
    }
  }
}
