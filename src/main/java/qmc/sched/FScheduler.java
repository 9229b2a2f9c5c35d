package qmc.sched;

import java.util.Vector;

import qmc.CommandAnalyser;
import qmc.CompositeCommand;
import qmc.ProcessBodyKeeper;
import qmc.CyraNixInterpreter;

import cyranix.node.PBody;
import cyranix.node.PCommand;

// Scheduler combines FProcesses
public class FScheduler
{
	String[] procNames;
	Vector<PBody> processBodies;
	
	CyraNixInterpreter interp;
	FProcess[] processes;
	
	FProcess[] backup;
	FProcess[] backup2;

	public FScheduler(String[] procNames, Vector<PBody> processBodies, CyraNixInterpreter interp)
	{
		this.procNames = procNames;
		this.processBodies = processBodies;
		this.interp = interp;
		// Sized by procNames but filled by index over processBodies, so processBodies must not
		// hold more entries than procNames.
		this.processes = new FProcess[this.procNames.length];
	}


	public void startExplore()
	{
		// Construct a process from each body
		// place it in the processes array
		for (int i=0; i < processBodies.size(); i++)
		{
			// get the ith body
			PBody body = processBodies.get(i);
			// keep the commands in it in an array
			ProcessBodyKeeper keeper = new ProcessBodyKeeper();
			// ProcessBodyKeeper collects the body's commands; CommandAnalyser then turns each into
			// a CompositeCommand.
			body.apply(keeper);

			PCommand[] cmds = keeper.getCommandArray();
			// Hold the command rewritings in an array
			FCommandObject[] fCommands = new FCommandObject[cmds.length];
			for (int j=0; j < cmds.length; j++)
			{
				PCommand currCommand = cmds[j];
				CommandAnalyser analyser = new CommandAnalyser();
				currCommand.apply(analyser);
				CompositeCommand composite = analyser.getCommandObject();
				fCommands[j] = new FCommandObject(composite);
			}
			// add the process to the FScheduler
			processes[i] = new FProcess(fCommands);
		}
		Test_interleave();
	}
	
	public void interleave()
	{
		int index = 0;
		// This local shadows the backup field, so snapshots taken here are not seen by
		// runNextStep.
		FProcess[] backup = new FProcess[processes.length];

		while(!isSchedulingCompleted())
		{
			FProcess currProc = processes[index];
			boolean isBackup = false;
			if(!currProc.isExhausted())
			{
				System.out.print("Process " + index + ":	");
				// Snapshot every process before one starts a choice, so later runs can replay the
				// others from this point.
				if(currProc.isEnteringOption())
					backup = backupStateOfAllProcesses();
			
				currProc.runNextStatement();
				if(currProc.isEnd())
				{
					if (isEndOfSystemRun()) System.out.println("-----");
					// An ended process with choices left restarts at its last unexhausted command
					// while the others are rolled back to the snapshot.
					if(!currProc.isExhausted()) // meaning choice points left
					{
						currProc.moveToNextRun();
						restoreStateOfAllOtherProcesses(backup, index);
						isBackup = true;
					}
				}
			}
			// After a rollback the same process runs again; otherwise the round robin moves on,
			// also past exhausted processes.
			if (!isBackup)
				index = (index+1) % processes.length;
		}
	}

	public void Test_interleave()
	{
		int index = 0;
		while (!isSchedulingCompleted())
		{
			boolean isBackup = runNextStep(index);
			if (!isBackup)
				index = (index+1) % processes.length;
		}
	}

	// Returns true if restarted the system
	public boolean runNextStep(int index)
	{
	FProcess currProc = processes[index];
		boolean isBackup = false;
		
		if(!currProc.isExhausted())
		{
			System.out.print("Process " + index + ":	");
			// Uses the backup field, so the snapshot survives between calls and is reused on each
			// rollback.
			if(currProc.isEnteringOption())
				backup = backupStateOfAllProcesses();
		
			currProc.runNextStatement();
			if(currProc.isEnd())
			{
				if (isEndOfSystemRun()) System.out.println("-----");
				if(!currProc.isExhausted()) // meaning choice points left
				{
					currProc.moveToNextRun();
					restoreStateOfAllOtherProcesses(backup, index);
					isBackup = true;
				}
			}
		}
		return isBackup;
	}
	
	public boolean isEndOfSystemRun()
	{
		boolean result = true;
		for(int i=0; i < processes.length; i++)
			result &= processes[i].isEnd();
		return result;
	}

	public boolean isSchedulingCompleted()
	{
		boolean result = true;
		for(int i=0; i < processes.length; i++)
			result &= processes[i].isExhausted();
		return result;
	}
	

	// in an non-atomic system a call to this method
	// is conceptual: it cannot be a recursive procedure
	// which calls itself
	// It iterates over processes and for each process
	// it runs it for a statement.
	public void fullInterleave()
	{
		singleStep(backupStateOfAllProcesses());
	}

	public void singleStep(FProcess[] backupState)
	{
		// Each iteration starts from the same snapshot, so every process gets a turn as the next
		// to run, and the recursive fullInterleave explores on from there.
		for(int i=0; i < processes.length; i++)
		{
			// Restore the state of all processes
			restoreStateOfAllProcesses(backupState);
			FProcess currProc = processes[i];
			if(!currProc.isExhausted())
			{
				if(currProc.isEnd())
				{
					System.out.println("End of process " +
						i +
						" reached. Moving to next of its runs.");
					currProc.moveToNextRun();
					// Restore the state 
					restoreStateOfAllOtherProcesses(backup2, i);
				}
				if(currProc.isEnteringOption())
				{
					System.out.println("Entering a choice. Save the state of all processes.");
					backup2 = backupStateOfAllProcesses();
				}

				currProc.runNextStatement();
				fullInterleave();
			}
		}
	}
	
	public void oldsingleStep(FProcess[] backupState)
	{
		for (int i=0; i < processes.length; i++)
		{
			// Restore the state of all processes
			restoreStateOfAllProcesses(backupState);
			// Repeat running commands at a specific process
			while(!processes[i].isExhausted())
			{
				if(!processes[i].isEnd())
				{
					System.out.print("Process " + i + ":	");
					processes[i].runNextStatement();
					fullInterleave();
					System.out.println("----------------------------------------");

				}
				else
				{
					processes[i].moveToNextRun();
					restoreStateOfAllOtherProcesses(backupState, i);
				}
			}
		}
	}

	public FProcess[] backupStateOfAllProcesses()
	{
		FProcess[] result = new FProcess[processes.length];
		for (int i=0; i < result.length; i++)
		{
			// Deep clones, so stepping the live processes never alters a snapshot.
			result[i] = (FProcess)processes[i].clone();
		}
		return result;
	}
	// This is called after the process with id pid
	// is moved to its next run,
	// in order to restore the state of the FScheduler.
	public void restoreStateOfAllOtherProcesses(FProcess[] bkupState, int pid)
	{
		for(int i=0 ; i < bkupState.length; i++)
		{
			if(i != pid)
				processes[i] = (FProcess)bkupState[i].clone(); 
		}
	}
	public void restoreStateOfAllProcesses(FProcess[] bkupState)
	{
		for(int i=0 ; i < bkupState.length; i++)
			processes[i] = (FProcess)bkupState[i].clone(); 
	}
}
