package qmc;

import java.util.Vector;

import cyranix.node.PBody;
import cyranix.node.PCommand;
import cyranix.node.PStmt;

/**
 * Explores every interleaving of the N processes depth-first, recording each executed step as a
 * child node in programTree. All per-process arrays are shared scheduler state, so every branching
 * method snapshots them first and restores them before each branch.
 */
class ImprovedProcessScheduler {
    int[] iterationCount;
    /**
     * Upper bound on loop iterations along any one path. testexecOneIteration leaves the loop once
     * iterationCount reaches this, so a loop body runs at most 3 times per path.
     */
    static final int MAXITER = 3;
   boolean isDone[], isBlocked[]; //flags indicating whether process is
                                   //done or blocked.  //Done=end of prog reached.
   int numFinishedProcesses;
   int numBlockedProcesses;
   int N;
   //We store their program counters -- index of their next command to be executed, stepped through.
   //Process command sequence stored for each process as array indexed by program counter.
   //Commands with options (if/do) are tracked per process by the current option,
   //a statement counter inside that option and, for loops, an iteration count.
   String procNames[]; //names of each process
   Vector<PBody> processBodies;
   Vector<PCommand[]> commandLists;
   Vector<SystemState> programRun;
   Tree programTree;
   CyraNixInterpreter interp;
   
   public ImprovedProcessScheduler(String[] names, Vector<PBody> bodies, CyraNixInterpreter interpreter)
   {
       procNames=names;
       processBodies=bodies;
       commandLists = new Vector<PCommand[]>();
       interp=interpreter;
       N=procNames.length; //number of processes running.
       
       //Initialise counter arrays
       programCounters = new int[N];
       iterationCount = new int[N];
       isInsideOption = new boolean[N];
       isInsideLoop = new boolean[N];
       currentOptions = new OptionPair[N];
       statementCounters = new int[N];
       
       programRun = new Vector<SystemState>(); //stores programRuns
   }
   
   /**
    * The root node holds the state before any process has run. Exploration then branches on which
    * process goes first.
    */
   public void startExplore()
  {
      buildStatementLists();
      numFinishedProcesses=0;
      numBlockedProcesses=0;
      isDone = new boolean[N];
      isBlocked = new boolean[N];
      
       SystemState ss = interp.getCurrentState();
       System.out.println(ss);
       programRun.addElement(ss);
       programTree = new Tree(ss);
       // Called only after the state is stored in the root, so the following steps run on fresh
       // storage.
       interp.makeFreshSystemState(); //Resets interpreter's storage locations
       fullexplore(0);
      
  }
   
   /**
    * Tries each process as the next to run from the current tree node and the current counters.
    * startProc does not affect which processes are tried.
    */
   public void fullexplore(int startProc)
   {
       /*prepare info*/
       System.out.println("FULLexplore...");
       // A copy, because each branch restores this same state and must not see changes made by an
       // earlier branch.
       SystemState ss = interp.getCurrentState().getCopy();
       interp.makeFreshSystemState();
       TreeNode tn = programTree.getCurrentNode();
       OptionPair[] storeOptions = currentOptions.clone();
       
       int[] storePC = new int[programCounters.length];
       int[] storeSC = new int[statementCounters.length];
       int[] storeIters = new int[iterationCount.length];
       boolean[] storeInOption = new boolean[isInsideOption.length];
       boolean[] storeInLoop = new boolean[isInsideLoop.length];
       int tmpNFP = numFinishedProcesses;
       int tmpBlk = numBlockedProcesses;
       boolean[] storeDone = new boolean[isDone.length];
       boolean[] storeBlocked = new boolean[isBlocked.length];
       System.arraycopy(programCounters,0,storePC,0,programCounters.length);
       System.arraycopy(statementCounters,0,storeSC,0,statementCounters.length);
       System.arraycopy(isInsideOption,0,storeInOption,0,isInsideOption.length);
       System.arraycopy(isInsideLoop,0,storeInLoop,0,isInsideLoop.length);
       System.arraycopy(isBlocked,0,storeBlocked,0,isBlocked.length);
       System.arraycopy(isDone,0,storeDone,0,isDone.length);
       System.arraycopy(iterationCount, 0, storeIters,0,iterationCount.length);
       // Everything is restored before each explore(j). Without this, process j would start from
       // whatever process j-1's subtree left behind.
       for(int j=0; j<N; j++) //try each process as the next one to run
       {
           //reset to start of all processes
           interp.setSystemState(ss);
           interp.makeFreshSystemState();
           
           //Reinitialise
           programTree.setToCurrent(tn);
           numFinishedProcesses=tmpNFP;
           numBlockedProcesses=tmpBlk;
           System.arraycopy(storeSC,0,statementCounters,0,storeSC.length);
           System.arraycopy(storeInOption,0,isInsideOption,0,storeInOption.length);
           System.arraycopy(storeInLoop,0,isInsideLoop,0,storeInLoop.length);
           System.arraycopy(storePC,0,programCounters,0,programCounters.length);
           
           System.arraycopy(storeBlocked,0,isBlocked,0,isBlocked.length);
           System.arraycopy(storeDone,0,isDone,0,isDone.length);
           System.arraycopy(storeIters,0,iterationCount,0,storeIters.length);
           
           System.arraycopy(storeOptions,0,currentOptions,0,storeOptions.length);
           explore(j);
       }
   }
   
   int[] programCounters; //Each process's local program counter
   
   public void explore(int startProc)
   {
           
           String p = procNames[startProc];
           PCommand[] currentStatementList = commandLists.get(startProc);
           // Stops this path when every unfinished process is blocked, or when every process has
           // finished and none is blocked. Example: N=3, 1 finished, 2 blocked gives 3-1 == 2, so
           // no further transitions are generated.
           if(N-numFinishedProcesses == numBlockedProcesses)
           {
               //system as a whole deadlocks.
               return;
           }
                   
           if(programCounters[startProc] >= currentStatementList.length) //no longer any statements to go to
           {
               isDone[startProc] = true;
               numFinishedProcesses++;
               
           }
           if(!isDone[startProc]) //isDone means this process is done  - jump to another process.
           {
               /* Different options for current process state */
               //Four cases listed below : NonDeterministic), deterministic, deterministic with measurement, deterministic with choice of actions (do loop)
               
               if(isInsideOption[startProc])
               {
                  // The option's statements are used up. This call only steps the counters back to
                  // the command level and adds no tree node.
                  if(statementCounters[startProc] >= currentOptions[startProc].getLength()) //none left
                  {
                      statementCounters[startProc]=0;
                      programCounters[startProc]++;
                      isInsideOption[startProc]=false;
                      return; /* Go back to top call, StatementCounter now goes to proper state */
                  }
                  //If other cases fail, just do a normal statement below
                  PStmt statement = currentOptions[startProc].getStmtAt(statementCounters[startProc]);
                  
                   CommsDetector commsDetector = new CommsDetector(interp,p);
                   statement.apply(commsDetector);
                   boolean stmtCanExecute = commsDetector.isExecutable();
                   // A measurement counts as random only when no outcome is forced.
                   // expandMeasurement forces 0 and then 1, so the re-entered explore executes the
                   // statement instead of expanding again.
                   boolean isStmtRandom = (!interp.isForcedMeasurement() && commsDetector.isRandomMeasurement());
                   String newTestsString="";
                   // A process blocked on an earlier path becomes runnable again as soon as its
                   // statement can execute.
                   if(isBlocked[startProc] && stmtCanExecute)
                   {
                       isBlocked[startProc]=false;
                       numBlockedProcesses--;
                   }
                   if(!isBlocked[startProc])
                   {
                   if(stmtCanExecute)  //Process can send,receive -> already executing on branches where process is 'blocked', no need to check here (continue.)
                   {
                       //now we can test if this is a measurement etc statement
                       if(!isStmtRandom) //just execute like an 'old' statement in a sequence
                       {
                           interp.runStatement(p, statement); /* EXECUTE STATEMENT */
                           // A break leaves both the loop and the option, and the PC moves past
                           // the loop command with the iteration count back at 0. The break flag is
                           // cleared so it does not leak into later statements.
                           if(interp.getBreak()) //no longer in loop
                           {
                               isInsideLoop[startProc] = false;
                               isInsideOption[startProc]=false;
                               iterationCount[startProc]=0;
                               programCounters[startProc]++;
                               
                               interp.setBreak(false);
                           }
                           else
                           {
                           statementCounters[startProc]++; //go to next 
                           // At the end of an option in a loop, the PC stays on the loop command
                           // so it is evaluated again as the next iteration. Outside a loop the PC
                           // moves on.
                           if(statementCounters[startProc] >= currentOptions[startProc].getLength())
                           {
                               //there are no statements in option left
                               if(!isInsideLoop[startProc])
                               {
                                   programCounters[startProc]++;
                               }  
                               statementCounters[startProc]=0;
                               isInsideOption[startProc]=false;
                               
                           }
                           String stmtString = statement.toString();
                           
                           programTree.addChildAndSetToCurrent(interp.getCurrentState(), stmtString);
                           
                            interp.makeFreshSystemState(); //jump to new pristine system state
                       
                       }
                       }
                       else
                       {
                           // Branches into outcomes 0 and 1 for this same process.
                           expandMeasurement(startProc);
                       }
                        
                       if(!isDone[startProc])
                       { 
                       // After one step, every process, including this one, is tried as the next
                       // to run.
                       fullexplore(startProc); //do same instructions forall processes from new state
                       }
                   }
                   else//Block process should execute.
                   {
                       // This path ends here with the process marked blocked. The calling
                       // fullexplore loop tries the other processes from the same node.
                       isBlocked[startProc]=true;
                       numBlockedProcesses++;
                   }
                   }
                  
               }
               else
               {
               //some transitions are the same from all processes.
               //first check counter for current process, and go from there.
               PCommand pcom = currentStatementList[programCounters[startProc]];
               
               //determine if-test, do-test properties of next command
                   
                   CommsDetector commsDetector = new CommsDetector(interp,p);
                   pcom.apply(commsDetector);
                   boolean stmtCanExecute = commsDetector.isExecutable();
                   boolean isStmtLoop = commsDetector.isLoop();
                   boolean isStmtChoice = commsDetector.isNonDeterministicChoice();
                   boolean isStmtRandom = (!interp.isForcedMeasurement() && commsDetector.isRandomMeasurement());
                   // Options the detector reports as enabled. Only these are branched on for a
                   // choice or loop.
                   Vector options = commsDetector.getEnabledOptions();
                   String newTestsString="";
                   if(isBlocked[startProc] && stmtCanExecute) //Not-blocking now
                   {
                       isBlocked[startProc]=false;
                       numBlockedProcesses--;
                   }
                   
                   if(!isBlocked[startProc])
                   {
                   if(stmtCanExecute)  //Process can send,receive -> already executing on branches where process is 'blocked', no need to check here (continue.)
                   {
                   //now we can test if this is a measurement etc statement
                   if(isStmtChoice || isStmtRandom)
                   {
                       //Try all the branches...
                       boolean loopEnds = isStmtChoice && isStmtLoop && iterationCount[startProc] >= MAXITER;
                       if(isStmtRandom && !isStmtChoice)
                       {
                          
                           expandMeasurement(startProc);
                       }
                       else
                       {
                          
                          if(!isStmtLoop)
                              fullexpandChoice(startProc,options);
                          else
                          {  
                              isInsideLoop[startProc]=true;
                              testexecOneIteration(startProc,options);
                          }
                      
                       }
                       
                       if(loopEnds && !isDone[startProc])
                       {
                           System.out.print("**"+(programCounters[startProc] < currentStatementList.length)+"**");
                           fullexplore(startProc); //do same instructions forall processes from new state
                       }
                   }
                   else
                   {
                   // A plain command executes in one step and adds one tree node.
                   interp.runCommand(p, pcom); /* EXECUTE STATEMENT */
                   
                   // Cleared so a break reported while running this command is not seen by a later
                   // loop.
                   interp.setBreak(false); //erase break statement hit for a loop
                   programCounters[startProc]++; //go to next command
                   String stmtString = pcom.toString();
                   
                   programTree.addChildAndSetToCurrent(interp.getCurrentState(), stmtString);
                   
                   interp.makeFreshSystemState(); //jump to new pristine system state
                    if(!isDone[startProc])
                    {
                        System.out.print("**"+(programCounters[startProc] < currentStatementList.length)+"**");
                        fullexplore(startProc); //do same instructions forall processes from new state
                     }
                  
                   }
                   }
                   else//Block process should execute.
                   {
                       isBlocked[startProc]=true;
                       numBlockedProcesses++;
                   }
                   }
               }
           }
   }
   
  OptionPair currentOptions[];
  boolean isInsideOption[];
  boolean isInsideLoop[];
   
   /******** Quantum Measurement - Tree expansion result from a measurement ******/
   
   int statementCounters[]; //index of statement in currentOptions executing in each process
   /**
    * Re-explores startProc twice from the same node and the same counters: once with the
    * measurement forced to 0 and once forced to 1. Each outcome grows its own subtree.
    */
   public void expandMeasurement(int startProc)
   {
       SystemState ss = interp.getCurrentState(); //get current interpreter data state
       interp.makeFreshSystemState(); //System state change
       TreeNode tn = programTree.getCurrentNode(); //store tree node to reset to
       OptionPair[] storeOptions = currentOptions.clone();
       int[] storePC = new int[programCounters.length];
       int tmpNFP = numFinishedProcesses;
       int tmpBlk = numBlockedProcesses;
       int[] storeSC = new int[statementCounters.length];
       int[] storeIters = new int[iterationCount.length];
       boolean[] storeInLoop = new boolean[isInsideLoop.length];
       boolean[] storeInOption = new boolean[isInsideOption.length];
       boolean[] storeDone = new boolean[isDone.length];
       boolean[] storeBlocked = new boolean[isBlocked.length];
       
       
       System.arraycopy(statementCounters,0,storeSC,0,statementCounters.length);
       System.arraycopy(isInsideLoop,0,storeInLoop,0,isInsideLoop.length);
       System.arraycopy(isInsideOption,0,storeInOption,0,isInsideOption.length);
       
       System.arraycopy(programCounters,0,storePC,0,programCounters.length);
       System.arraycopy(isBlocked,0,storeBlocked,0,isBlocked.length);
       System.arraycopy(isDone,0,storeDone,0,isDone.length);
       System.arraycopy(iterationCount, 0, storeIters,0,iterationCount.length);
       
       
       for(int i=0;i<2;i++) //two measurement outcomes, 0 or 1; one branch is grown for each
       {
           
           interp.setSystemState(ss);
           interp.makeFreshSystemState();
           programTree.setToCurrent(tn);
           numFinishedProcesses=tmpNFP;
           numBlockedProcesses=tmpBlk;
           System.arraycopy(storePC,0,programCounters,0,programCounters.length);
           System.arraycopy(storeBlocked,0,isBlocked,0,isBlocked.length);
           System.arraycopy(storeDone,0,isDone,0,isDone.length);
           
           System.arraycopy(storeSC,0, statementCounters,0,storeSC.length);
           System.arraycopy(storeInOption,0,isInsideOption,0,storeInOption.length);
           System.arraycopy(storeInLoop, 0, isInsideLoop,0,storeInLoop.length);
           System.arraycopy(storeOptions,0,currentOptions,0,storeOptions.length);
           System.arraycopy(storeIters,0,iterationCount,0,storeIters.length);
       
           // Tells the interpreter which process the forced outcome applies to. isStmtRandom then
           // becomes false in the nested explore call.
           interp.setForcedMeasurementNow(true);
           interp.setCurrentForcedMeasurement(i);
           interp.setCurrentProc(procNames[startProc]);
          
           
           explore(startProc);
           
       }
   }
   
   /***************Non-Deterministic Choices********************/
   
   
   
   public void fullexpandChoice(int startProc, Vector<OptionPair> choiceList)
   {
       OptionPair[] storeOptions = currentOptions.clone();
       
       SystemState ss = interp.getCurrentState().getCopy();
       interp.makeFreshSystemState(); //System state change
       
       TreeNode tn = programTree.getCurrentNode();
       
       int[] storePC = new int[programCounters.length];
       int[] storeSC = new int[statementCounters.length];
       int[] storeIters = new int[iterationCount.length];
       boolean[] storeInOption = new boolean[isInsideOption.length];
       boolean[] storeInLoop = new boolean[isInsideLoop.length];
       int tmpNFP = numFinishedProcesses;
       int tmpBlk = numBlockedProcesses;
       boolean[] storeDone = new boolean[isDone.length];
       boolean[] storeBlocked = new boolean[isBlocked.length];
       System.arraycopy(programCounters,0,storePC,0,programCounters.length);
       System.arraycopy(statementCounters,0,storeSC,0,statementCounters.length);
       System.arraycopy(isInsideOption,0,storeInOption,0,isInsideOption.length);
       System.arraycopy(isInsideLoop,0,storeInLoop,0,isInsideLoop.length);
       System.arraycopy(isBlocked,0,storeBlocked,0,isBlocked.length);
       System.arraycopy(isDone,0,storeDone,0,isDone.length);
       System.arraycopy(iterationCount, 0, storeIters,0,iterationCount.length);
       
       for(int j=0; j< choiceList.size(); j++) 
       {
           //reset to start of all processes
           interp.setSystemState(ss);
           interp.makeFreshSystemState();
           
           //Reinitialise
           programTree.setToCurrent(tn);
           numFinishedProcesses=tmpNFP;
           numBlockedProcesses=tmpBlk;
           System.arraycopy(storeSC,0,statementCounters,0,storeSC.length);

           System.arraycopy(storeInOption,0,isInsideOption,0,storeInOption.length);
           System.arraycopy(storeInLoop,0,isInsideLoop,0,storeInLoop.length);
           System.arraycopy(storePC,0,programCounters,0,programCounters.length);
           
           System.arraycopy(storeBlocked,0,isBlocked,0,isBlocked.length);
           System.arraycopy(storeDone,0,isDone,0,isDone.length);
           System.arraycopy(storeIters,0,iterationCount,0,storeIters.length);
           
           
           System.arraycopy(storeOptions,0,currentOptions,0,storeOptions.length);
           OptionPair opts = choiceList.elementAt(j);
           // isInsideLoop is restored from the snapshot, not set. A choice nested in a loop keeps
           // the loop flag, which keeps the PC on the loop command when the option ends.
           isInsideOption[startProc] = true; /* This is now a non-loop choice */
           currentOptions[startProc] = opts;
           statementCounters[startProc] = 0;
           explore(startProc);
           
       }
       
   }
   //startProc: process whose next command is the loop whose next option set is being tested.
   public void testexecOneIteration(int startProc, Vector<OptionPair> choiceList)
   {
       //first check if loop should be terminated.
       if(iterationCount[startProc] >= MAXITER)
       {
           programCounters[startProc]++;
           iterationCount[startProc]=0;
           isInsideLoop[startProc]=false;
           return;
       }
       OptionPair[] storeOptions = currentOptions.clone();
       
       
       SystemState ss = interp.getCurrentState().getCopy();
       interp.makeFreshSystemState(); //System state change
       
       TreeNode tn = programTree.getCurrentNode();
       
       int[] storePC = new int[programCounters.length];
       int[] storeSC = new int[statementCounters.length];
       int[] storeIters = new int[iterationCount.length];
       boolean[] storeInOption = new boolean[isInsideOption.length];
       boolean[] storeInLoop = new boolean[isInsideLoop.length];
       int tmpNFP = numFinishedProcesses;
       int tmpBlk = numBlockedProcesses;
       boolean[] storeDone = new boolean[isDone.length];
       boolean[] storeBlocked = new boolean[isBlocked.length];
       System.arraycopy(programCounters,0,storePC,0,programCounters.length);
       System.arraycopy(statementCounters,0,storeSC,0,statementCounters.length);
       System.arraycopy(isInsideOption,0,storeInOption,0,isInsideOption.length);
       System.arraycopy(isInsideLoop,0,storeInLoop,0,isInsideLoop.length);
       System.arraycopy(isBlocked,0,storeBlocked,0,isBlocked.length);
       System.arraycopy(isDone,0,storeDone,0,isDone.length);
       System.arraycopy(iterationCount, 0, storeIters,0,iterationCount.length);
       
       for(int j=0; j< choiceList.size(); j++) 
       {
           //reset to start of all processes
           interp.setSystemState(ss);
           interp.makeFreshSystemState();
           
           //Reinitialise
           programTree.setToCurrent(tn);
           numFinishedProcesses=tmpNFP;
           numBlockedProcesses=tmpBlk;
           System.arraycopy(storePC,0,programCounters,0,programCounters.length);
           System.arraycopy(storeBlocked,0,isBlocked,0,isBlocked.length);
           System.arraycopy(storeDone,0,isDone,0,isDone.length);
           
           System.arraycopy(storeSC,0,statementCounters,0,storeSC.length);
           System.arraycopy(storeInOption,0,isInsideOption,0,storeInOption.length);
           System.arraycopy(storeInLoop,0,isInsideLoop,0,storeInLoop.length);
           System.arraycopy(storeIters,0,iterationCount,0,storeIters.length);
           
           OptionPair opts = choiceList.elementAt(j);
           isInsideOption[startProc] = true;
           isInsideLoop[startProc] = true; /* This is loop */
           System.arraycopy(storeOptions,0,currentOptions,0,storeOptions.length);
           currentOptions[startProc] = opts;
           statementCounters[startProc] = 0;
           // Counted per path: the snapshot is restored before each option, so sibling options
           // each see the same count. Example: count 2 becomes 3 in every branch, and the next
           // visit to the loop exits it.
           iterationCount[startProc]++;
           
           explore(startProc);
       }
   }
   

   
    public Vector<SystemState> getProgramRun() {
        return programRun;
    }
    
    public Tree getProgramTree()
    {
        System.out.println("Execution tree stored with a total of "+programTree.size()+" elements.");
        return programTree;
    }
    
   /**
    * Prints "name [a,b,c]", with no comma after the last element. An empty array prints "name []".
    */
   public static void printArray(String name, int[] data)
   {
       System.out.print(name+" [");
       for(int i=0; i< data.length; i++)
       {
           System.out.print(data[i]);
           if(i<data.length - 1) System.out.print(",");
       }
       System.out.println("]");
   }
   
   public static void printArray(String name, boolean[] data)
   {
       System.out.print(name+" [");
       for(int i=0; i< data.length; i++)
       {
           System.out.print(data[i]);
           if(i<data.length - 1) System.out.print(",");
       }
       System.out.println("]");
   }
   
  
   /**
    * Appends in process order, so commandLists.get(i) belongs to procNames[i] and
    * processBodies.get(i).
    */
   private void buildStatementLists()
   {
       for(int i=0; i< N; i++)
       {
           PBody pb = processBodies.get(i);
           //create process body filter, store command lists for each process
           ProcessBodyKeeper pbk = new ProcessBodyKeeper();
           pb.apply(pbk);
           PCommand[] bodyArr = pbk.getCommandArray();
           commandLists.add(bodyArr);
           
       }
   }
}
