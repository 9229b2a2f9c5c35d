/*
 * Turns each check or uncheck of the three option checkboxes into an "on" or "off" command string.
 * The command is written into the GUI's command text field and fired, so it takes the same parsing
 * path as a command the user typed.
 */
package prilanor.gui;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class OptionsListener implements ItemListener{
	TestGUI tg;
	
	public OptionsListener(TestGUI tg){
		this.tg = tg;
	}
	
	/**
	 * Each checkbox maps SELECTED to its "on" command and DESELECTED to its "off" command; an
	 * event from any other source is ignored.
	 */
	public void itemStateChanged(ItemEvent e) {
           ItemSelectable source = e.getItemSelectable();
           int check_state = e.getStateChange();
           
           if (source == tg.verboseCheckBox){
        	   switch (check_state){
        		   case ItemEvent.SELECTED: 
        			   this.setOption("verbose on;");
        			   break;
        		   case ItemEvent.DESELECTED: 
        			   this.setOption("verbose off;");
        			   break;
        	   }
           }
           else if (source == tg.dispAccCheckBox){
        	   switch (check_state){
        		   case ItemEvent.SELECTED: 
        			   this.setOption("displayaccesses on;");
        			   break;
        		   case ItemEvent.DESELECTED: 
        			   this.setOption("displayaccesses off;");
        			   break;
        	   }
           }
           else if (source == tg.debugMatCheckBox){
        	   switch (check_state){
        		   case ItemEvent.SELECTED: 
        			   this.setOption("debugmatrix on;");
        			   break;
        		   case ItemEvent.DESELECTED: 
        			   this.setOption("debugmatrix off;");
        			   break;
        	   }
           }
       }
	
	/**
	 * Overwrites whatever the user had in the field. postActionEvent notifies the field's action
	 * listeners, so the option is parsed like typed input.
	 */
	private void setOption(String command){
		tg.textField.setText(command);
		tg.textField.requestFocusInWindow();
		tg.textField.selectAll();
		tg.textField.postActionEvent(); // this triggers parsing
	}
}
