/*
 * Builds an abstract syntax tree from the tokens of a Lexer with a table-driven shift-reduce
 * parser, whose action, goto and error tables are read once per class from the resource
 * parser.dat. parse() peeks at each token, turns it into a column number through the TokenIndex
 * visitor, and binary-searches the current state's action row. The chosen action either shifts the
 * token, runs one reduce method, accepts, or throws a ParserException. The parse stack is a
 * ListIterator over a LinkedList whose cursor marks the top. Each reduce method pops its rule's
 * node lists in reverse order and returns one new node, or a raw java.util.List for list rules,
 * which parse() pushes under the state given by goTo. Tokens that get no index are skipped and
 * stored in ignoredTokens against the next token that does get one.
 */
package cyranix.parser;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import cyranix.analysis.Analysis;
import cyranix.analysis.AnalysisAdapter;
import cyranix.lexer.Lexer;
import cyranix.lexer.LexerException;
import cyranix.node.AAdditionExpression;
import cyranix.node.AAllocnewFactor;
import cyranix.node.AAndPart;
import cyranix.node.AArithExpression;
import cyranix.node.AAssignmentStatement;
import cyranix.node.ABlock;
import cyranix.node.ABody;
import cyranix.node.ABoolExpression;
import cyranix.node.ABoolTerm;
import cyranix.node.ABooltypeType;
import cyranix.node.ABreakStatement;
import cyranix.node.AChanneltypeFulltype;
import cyranix.node.ACnotStatement;
import cyranix.node.AComAtomicCommand;
import cyranix.node.AComIfCommand;
import cyranix.node.AComLoopCommand;
import cyranix.node.AComStmtCommand;
import cyranix.node.ACommandSequence;
import cyranix.node.ADeclarations;
import cyranix.node.ADivisionTerm;
import cyranix.node.AEqualityRelation;
import cyranix.node.AExpressionStatement;
import cyranix.node.AGreaterthanRelation;
import cyranix.node.AGreaterthanoreqRelation;
import cyranix.node.AHadamardStatement;
import cyranix.node.AIntegervalueFactor;
import cyranix.node.AInttypeType;
import cyranix.node.AJustexpRelation;
import cyranix.node.ALessthanRelation;
import cyranix.node.ALessthanoreqRelation;
import cyranix.node.ALfalseBLiteral;
import cyranix.node.ALiteralBFactor;
import cyranix.node.ALtrueBLiteral;
import cyranix.node.AMeasurementFactor;
import cyranix.node.AMultipleIdentifierList;
import cyranix.node.AMultipleVariablesDefinitionList;
import cyranix.node.AMultiplicationTerm;
import cyranix.node.ANotFactor;
import cyranix.node.AOption;
import cyranix.node.AOptionSequence;
import cyranix.node.AOrPart;
import cyranix.node.AParenexpFactor;
import cyranix.node.APaulixgateStatement;
import cyranix.node.APauliygateStatement;
import cyranix.node.APaulizgateStatement;
import cyranix.node.APhaseStatement;
import cyranix.node.APrintStatement;
import cyranix.node.APrintqstateStatement;
import cyranix.node.AProcedureDeclaration;
import cyranix.node.AProcedureHeading;
import cyranix.node.AProgram;
import cyranix.node.AProgramHeading;
import cyranix.node.AQubittypeType;
import cyranix.node.ARealtypeType;
import cyranix.node.ARealvalueFactor;
import cyranix.node.ARecvvalStatement;
import cyranix.node.ARelBFactor;
import cyranix.node.ASaveitFactor;
import cyranix.node.ASendvalStatement;
import cyranix.node.ASignedTerm;
import cyranix.node.ASimpletypeFulltype;
import cyranix.node.ASingleIdentifierList;
import cyranix.node.ASingleVariablesDefinitionList;
import cyranix.node.AStart;
import cyranix.node.AStatementSequence;
import cyranix.node.AStatementblockStatement;
import cyranix.node.AStmt;
import cyranix.node.ASubtractionExpression;
import cyranix.node.ATermExpression;
import cyranix.node.AVariableFactor;
import cyranix.node.AVariablesDeclaration;
import cyranix.node.AVariablesDefinition;
import cyranix.node.EOF;
import cyranix.node.PAndPart;
import cyranix.node.PBFactor;
import cyranix.node.PBLiteral;
import cyranix.node.PBlock;
import cyranix.node.PBody;
import cyranix.node.PBoolExpression;
import cyranix.node.PBoolTerm;
import cyranix.node.PCommand;
import cyranix.node.PCommandSequence;
import cyranix.node.PDeclarations;
import cyranix.node.PExpression;
import cyranix.node.PFactor;
import cyranix.node.PFulltype;
import cyranix.node.PIdentifierList;
import cyranix.node.PNotFactor;
import cyranix.node.POptionSequence;
import cyranix.node.POrPart;
import cyranix.node.PProcedureDeclaration;
import cyranix.node.PProcedureHeading;
import cyranix.node.PProgram;
import cyranix.node.PProgramHeading;
import cyranix.node.PRelation;
import cyranix.node.PStart;
import cyranix.node.PStatement;
import cyranix.node.PStmt;
import cyranix.node.PTerm;
import cyranix.node.PType;
import cyranix.node.PVariablesDeclaration;
import cyranix.node.PVariablesDefinition;
import cyranix.node.PVariablesDefinitionList;
import cyranix.node.Start;
import cyranix.node.Switchable;
import cyranix.node.TAnd;
import cyranix.node.TArrow;
import cyranix.node.TAssignop;
import cyranix.node.TAt;
import cyranix.node.TBang;
import cyranix.node.TBegin;
import cyranix.node.TBoolean;
import cyranix.node.TBreak;
import cyranix.node.TChan;
import cyranix.node.TCnot;
import cyranix.node.TColon;
import cyranix.node.TComma;
import cyranix.node.TDiv;
import cyranix.node.TDo;
import cyranix.node.TDot;
import cyranix.node.TEnd;
import cyranix.node.TEndprogram;
import cyranix.node.TEq;
import cyranix.node.TFalse;
import cyranix.node.TFi;
import cyranix.node.TGe;
import cyranix.node.TGt;
import cyranix.node.THadamard;
import cyranix.node.TIdentifier;
import cyranix.node.TIf;
import cyranix.node.TInteger;
import cyranix.node.TLParen;
import cyranix.node.TLbrace;
import cyranix.node.TLe;
import cyranix.node.TLt;
import cyranix.node.TMeasure;
import cyranix.node.TMinus;
import cyranix.node.TMult;
import cyranix.node.TNewqubit;
import cyranix.node.TNot;
import cyranix.node.TNumber;
import cyranix.node.TOd;
import cyranix.node.TOf;
import cyranix.node.TOr;
import cyranix.node.TPauliX;
import cyranix.node.TPauliY;
import cyranix.node.TPauliZ;
import cyranix.node.TPhase;
import cyranix.node.TPlus;
import cyranix.node.TPrint;
import cyranix.node.TPrintgen;
import cyranix.node.TProceduretext;
import cyranix.node.TProgramtext;
import cyranix.node.TQmark;
import cyranix.node.TQubit;
import cyranix.node.TRParen;
import cyranix.node.TRbrace;
import cyranix.node.TReal;
import cyranix.node.TRealnum;
import cyranix.node.TSavequbit;
import cyranix.node.TSemicolon;
import cyranix.node.TSeparator;
import cyranix.node.TTa;
import cyranix.node.TTrue;
import cyranix.node.TVar;
import cyranix.node.Token;

public class Parser
{
	/**
	 * Receives, through setIn, each run of tokens skipped because they get no index, keyed by the
	 * indexed token that follows the run. It is public, so code holding the parser can read those
	 * runs after parse() returns.
	 */
	public final Analysis ignoredTokens = new AnalysisAdapter();

	/**
	 * Node list most recently pushed. push() assigns it before storing it in a State, so after
	 * each shift or reduce it is the list on top of the stack. The reduce methods declare a local
	 * with the same name, which hides this field inside them.
	 */
	protected ArrayList nodeList;

	private final Lexer lexer;
	/**
	 * Parse stack. Elements before the cursor are live. pop() only moves the cursor back and never
	 * removes anything, and push() overwrites the State just after the cursor when one exists.
	 * Slots are therefore reused, and the LinkedList only grows to the deepest stack reached
	 * during the parse.
	 */
	private final ListIterator stack = new LinkedList().listIterator();
	/**
	 * Position, line and token of the lookahead, saved at the start of every step. They are read
	 * only to build the ParserException when the action is ERROR.
	 */
	private int last_pos;
	private int last_line;
	private Token last_token;
	/**
	 * Shared visitor whose index field is set when a token applies it. index() resets the field to
	 * -1 before each use, so no value carries over from the previous token.
	 */
	private final TokenIndex converter = new TokenIndex();
	/**
	 * Reused holder for the chosen action. Slot 0 holds SHIFT, REDUCE, ACCEPT or ERROR. Slot 1
	 * holds the target state, the rule number or the error index, depending on slot 0.
	 */
	private final int[] action = new int[2];

	/**
	 * Action codes as stored in the second column of actionTable rows. parse() switches on them,
	 * so these values must match the table file.
	 */
	private final static int SHIFT = 0;
	private final static int REDUCE = 1;
	private final static int ACCEPT = 2;
	private final static int ERROR = 3;
	/**
	 * actionTable[state] is a list of {token index, action, argument} rows. Row 0 is the default
	 * that is used when no other row matches. Rows 1 onwards must be sorted by token index,
	 * because parse() binary-searches them. gotoTable has one entry per left-hand symbol; each
	 * entry is a list of {state, target state} rows with the same default row and sorted order.
	 */
	private static int[][][] actionTable;
	private static int[][][] gotoTable;

	/**
	 * errorMessages holds the message texts. errors maps the argument of an ERROR action to an
	 * index in errorMessages, so one text can serve many error entries.
	 */
	private static String[] errorMessages;
	private static int[] errors;

	/**
	 * Loads all four tables once, when the class is initialised and before any Parser exists.
	 * parser.dat is looked up next to this class on the class path and read through a
	 * DataInputStream, so every number is a big-endian int. Each table is written as a count
	 * followed by its entries, and the order of reads here must match that layout exactly. Any
	 * exception while reading, including a missing resource, becomes a RuntimeException; Java then
	 * reports it as a failure to initialise Parser on first use.
	 */
	static
	{
		try
		{
			DataInputStream s = new DataInputStream(new BufferedInputStream(Parser.class.getResourceAsStream("parser.dat")));

			// read actionTable
			int length = s.readInt();
			// The outer count is the number of parser states. Each state then gives its own row
			// count, followed by three ints for each row.
			actionTable = new int[length][][];
			for(int i = 0; i < actionTable.length; i++)
			{
				length = s.readInt();
				actionTable[i] = new int[length][3];
				for(int j = 0; j < actionTable[i].length; j++)
				{
					for(int k = 0; k < 3; k++)
					{
						actionTable[i][j][k] = s.readInt();
					}
				}
			}

			// read gotoTable
			length = s.readInt();
			// Goto rows have two ints each: the state that lies below the popped symbols, and the
			// state to enter from it.
			gotoTable = new int[length][][];
			for(int i = 0; i < gotoTable.length; i++)
			{
				length = s.readInt();
				gotoTable[i] = new int[length][2];
				for(int j = 0; j < gotoTable[i].length; j++)
				{
					for(int k = 0; k < 2; k++)
					{
						gotoTable[i][j][k] = s.readInt();
					}
				}
			}

			// read errorMessages
			length = s.readInt();
			// Each message is stored as a char count followed by that many chars. readChar reads
			// each char as one two-byte UTF-16 unit.
			errorMessages = new String[length];
			for(int i = 0; i < errorMessages.length; i++)
			{
				length = s.readInt();
				StringBuffer buffer = new StringBuffer();
				for(int j = 0; j < length; j++)
				{
					buffer.append(s.readChar());
				}
				errorMessages[i] = buffer.toString();
			}

			// read errors
			length = s.readInt();
			// Flat int array indexed by the argument of an ERROR action. Each value selects an
			// entry of errorMessages.
			errors = new int[length];
			for(int i = 0; i < errors.length; i++)
			{
				errors[i] = s.readInt();
			}

			s.close();
		}
		catch(Exception e)
		{
			// The caught exception is not attached as a cause, so this fixed message is all the
			// caller sees.
			throw new RuntimeException("The file \"parser.dat\" is either missing or corrupted.");
		}
	}

	/**
	 * Only stores the lexer; no token is read until parse() is called. parse() needs both peek()
	 * and next() from it, because it looks at each token before consuming it.
	 */
	public Parser(Lexer lexer)
	{
		this.lexer = lexer;
	}

	/**
	 * Makes nodes the new top of the stack under the given state. If the cursor is at the end of
	 * the list, a new State is appended. Otherwise the State left there by an earlier pop is
	 * reused and overwritten. Either way the cursor ends just after the new top, where state() and
	 * pop() will look next. Example: push states 0, 5 and 8, then pop twice, which leaves the
	 * cursor after 0. Pushing 12 now overwrites the slot that held 5, and the slot holding 8 stays
	 * past the cursor until it is overwritten.
	 */
	private void push(int state, ArrayList nodes) throws ParserException, LexerException, IOException
	{
		this.nodeList = nodes;

		if(!this.stack.hasNext())
		{
			this.stack.add(new State(state, this.nodeList));
			return;
		}

		State s = (State) this.stack.next();
		s.state = state;
		s.nodes = this.nodeList;
		return;
	}

	/**
	 * Returns the state to enter after a reduction to the left-hand symbol numbered index. It must
	 * run after the reduce method has popped the rule's symbols, so that state() is the state
	 * beneath them. Rows from 1 are binary-searched on their state column; if none matches, the
	 * target in row 0 is used. Example: rows {_,40}, {3,17}, {9,22}. For state 9: low=1, high=2,
	 * middle=1, 9>3 so low=2; then middle=2 matches and 22 is returned. For state 4 the search
	 * ends with high=1 < low=2, and 40 is returned.
	 */
	private int goTo(int index)
	{
		int state = state();
		int low = 1;
		int high = gotoTable[index].length - 1;
		int value = gotoTable[index][0][1];

		while(low <= high)
		{
			int middle = (low + high) / 2;

			if(state < gotoTable[index][middle][0])
			{
				high = middle - 1;
			}
			else if(state > gotoTable[index][middle][0])
			{
				low = middle + 1;
			}
			else
			{
				value = gotoTable[index][middle][1];
				break;
			}
		}

		return value;
	}

	/**
	 * Reads the state of the top entry without changing the stack: previous() steps back onto the
	 * top element, and next() restores the cursor. It needs at least one pushed entry, which
	 * parse() provides by pushing state 0 before anything else.
	 */
	private int state()
	{
		State s = (State) this.stack.previous();
		this.stack.next();
		return s.state;
	}

	/**
	 * Steps the cursor back one element and returns that entry's node list. The State stays in the
	 * LinkedList for push() to reuse. Callers pop in reverse rule order, so the last symbol of a
	 * rule comes off first.
	 */
	private ArrayList pop()
	{
		return ((State) this.stack.previous()).nodes;
	}

	/**
	 * Turns a token into its column number by letting the token apply the shared TokenIndex
	 * visitor. The reset to -1 means that a token type the visitor leaves unset reads as -1, and
	 * parse() then treats the token as one to skip.
	 */
	private int index(Switchable token)
	{
		this.converter.index = -1;
		token.apply(this.converter);
		return this.converter.index;
	}

	/**
	 * Runs the shift-reduce loop until ACCEPT returns the tree or ERROR throws. Each pass skips
	 * unindexed tokens, saves the lookahead for error reports, picks an action from the current
	 * state's row, and then consumes one token (shift), replaces the top symbols with one result
	 * (reduce), or finishes. A reduction consumes no input, so the next pass looks at the same
	 * lookahead again from the new state.
	 */
	public Start parse() throws ParserException, LexerException, IOException
	{
		// State 0 with no nodes forms the bottom entry and is the state every parse starts in.
		push(0, null);
		// Collects skipped tokens. It stays null until one is seen, so a step that skips nothing
		// creates no list.
		List ign = null;
		while(true)
		{
			// peek() does not consume, so each token with index -1 is taken with next() and
			// stored. The loop repeats until the front token has a column in the tables.
			while(index(this.lexer.peek()) == -1)
			{
				if(ign == null)
				{
					ign = new LinkedList();
				}

				ign.add(this.lexer.next());
			}

			// Stores the run of skipped tokens against the token that now sits at the front.
			// Resetting ign to null starts a fresh run for the next step.
			if(ign != null)
			{
				this.ignoredTokens.setIn(this.lexer.peek(), ign);
				ign = null;
			}

			// Saved before the action lookup, so that an ERROR reports the line and position of
			// the token that could not be handled rather than of a later one.
			this.last_pos = this.lexer.peek().getPos();
			this.last_line = this.lexer.peek().getLine();
			this.last_token = this.lexer.peek();

			// Computed once per pass. The skipping loop above ensures it is not -1.
			int index = index(this.lexer.peek());
			// Preloads the default action from row 0 of the current state. It stays in effect if
			// the search below finds no row for this token.
			this.action[0] = actionTable[state()][0][1];
			this.action[1] = actionTable[state()][0][2];

			// Binary search over rows 1 to length-1, which must be sorted by token index. Example:
			// rows with token indices 3, 7 and 9 at positions 1 to 3. Looking up 8: middle=2 and
			// 8>7, so low=3; then middle=3 and 8<9, so high=2. The loop ends and the row 0 default
			// stands.
			int low = 1;
			int high = actionTable[state()].length - 1;

			while(low <= high)
			{
				int middle = (low + high) / 2;

				if(index < actionTable[state()][middle][0])
				{
					high = middle - 1;
				}
				else if(index > actionTable[state()][middle][0])
				{
					low = middle + 1;
				}
				else
				{
					this.action[0] = actionTable[state()][middle][1];
					this.action[1] = actionTable[state()][middle][2];
					break;
				}
			}

			// action[0] selects the kind of step; action[1] is its argument.
			switch(this.action[0])
			{
			// Shift consumes the token and pushes it alone in a one-element list. Every reduce
			// method can then read a token with get(0), the same way it reads any other symbol.
			case SHIFT:
			{
				ArrayList list = new ArrayList();
				list.add(this.lexer.next());
				push(this.action[1], list);
			}
			break;
			// Reduce: action[1] is the rule number. Each case first calls the reduce method, which
			// pops the rule's symbols, and only then evaluates goTo, so the goto lookup uses the
			// state that the pops uncovered. The argument of goTo is the left-hand symbol's entry
			// in gotoTable, and all alternatives of one symbol share it.
			case REDUCE:
				switch(this.action[1])
				{
				case 0: /* Start = Program */
				{
					ArrayList list = reduceStart();
					push(goTo(0), list);
				}
				break;
				case 1: /* Program = ProgramHeading Declarations endprogram DOT */
				{
					ArrayList list = reduceProgramWithoutProcedures();
					push(goTo(1), list);
				}
				break;
				case 2: /* Program = ProgramHeading Declarations ProcedureList endprogram DOT */
				{
					ArrayList list = reduceProgram();
					push(goTo(1), list);
				}
				break;
				case 3: /* ProcedureDeclaration = ProcedureHeading Declarations Body SEMICOLON */
				{
					ArrayList list = reduceProcedureDeclaration();
					push(goTo(2), list);
				}
				break;
				case 4: /* ProgramHeading = programtext identifier SEMICOLON */
				{
					ArrayList list = reduceProgramHeading();
					push(goTo(3), list);
				}
				break;
				case 5: /* ProcedureHeading = proceduretext identifier SEMICOLON */
				{
					ArrayList list = reduceProcedureHeading();
					push(goTo(4), list);
				}
				break;
				// An empty rule pops nothing, so goTo(5) looks up from the state that is already
				// on top.
				case 6: /* Declarations = */
				{
					ArrayList list = reduceNoDeclarations();
					push(goTo(5), list);
				}
				break;
				case 7: /* Declarations = VariablesDeclaration */
				{
					ArrayList list = reduceDeclarations();
					push(goTo(5), list);
				}
				break;
				case 8: /* VariablesDeclaration = var DefinitionList */
				{
					ArrayList list = reduceVariablesDeclaration();
					push(goTo(6), list);
				}
				break;
				case 9: /* DefinitionList = Definition */
				{
					ArrayList list = reduceSingleVariablesDefinitionList();
					push(goTo(7), list);
				}
				break;
				case 10: /* DefinitionList = DefinitionList Definition */
				{
					ArrayList list = reduceMultipleVariablesDefinitionList();
					push(goTo(7), list);
				}
				break;
				case 11: /* Definition = IdentifierList COLON Fulltype SEMICOLON */
				{
					ArrayList list = reduceVariablesDefinition();
					push(goTo(8), list);
				}
				break;
				case 12: /* IdentifierList = identifier */
				{
					ArrayList list = reduceSingleIdentifierList();
					push(goTo(9), list);
				}
				break;
				case 13: /* IdentifierList = IdentifierList COMMA identifier */
				{
					ArrayList list = reduceMultipleIdentifierList();
					push(goTo(9), list);
				}
				break;
				case 14: /* Fulltype = Type */
				{
					ArrayList list = reduceSimpleTypeFulltype();
					push(goTo(10), list);
				}
				break;
				case 15: /* Fulltype = chan of Type */
				{
					ArrayList list = reduceChannelTypeFulltype();
					push(goTo(10), list);
				}
				break;
				case 16: /* Type = integer */
				{
					ArrayList list = reduceIntType();
					push(goTo(11), list);
				}
				break;
				case 17: /* Type = boolean */
				{
					ArrayList list = reduceBoolType();
					push(goTo(11), list);
				}
				break;
				case 18: /* Type = real */
				{
					ArrayList list = reduceRealType();
					push(goTo(11), list);
				}
				break;
				case 19: /* Type = qubit */
				{
					ArrayList list = reduceQubitType();
					push(goTo(11), list);
				}
				break;
				case 20: /* Body = begin CommandSequence end */
				{
					ArrayList list = reduceBody();
					push(goTo(12), list);
				}
				break;
				// Like rule 6, this reduction pops nothing. The new sequence is pushed directly
				// above the current top.
				case 21: /* CommandSequence = */
				{
					ArrayList list = reduceEmptyCommandSequence();
					push(goTo(13), list);
				}
				break;
				case 22: /* CommandSequence = CommandList */
				{
					ArrayList list = reduceCommandSequence();
					push(goTo(13), list);
				}
				break;
				case 23: /* Command = Stmt */
				{
					ArrayList list = reduceStmtCommand();
					push(goTo(14), list);
				}
				break;
				case 24: /* Command = if OptionSequence fi */
				{
					ArrayList list = reduceIfCommand();
					push(goTo(14), list);
				}
				break;
				case 25: /* Command = do OptionSequence od */
				{
					ArrayList list = reduceLoopCommand();
					push(goTo(14), list);
				}
				break;
				case 26: /* Command = at SEPARATOR Stmt ta */
				{
					ArrayList list = reduceAtomicCommand();
					push(goTo(14), list);
				}
				break;
				case 27: /* Command = at SEPARATOR Stmt StmtList ta */
				{
					ArrayList list = reduceAtomicCommandWithOptions();
					push(goTo(14), list);
				}
				break;
				case 28: /* Command = at SEPARATOR Stmt ARROW ta */
				{
					ArrayList list = reduceAtomicCommandArrow();
					push(goTo(14), list);
				}
				break;
				case 29: /* Command = at SEPARATOR Stmt ARROW StmtList ta */
				{
					ArrayList list = reduceAtomicCommandArrowWithOptions();
					push(goTo(14), list);
				}
				break;
				case 30: /* OptionSequence = OptionList */
				{
					ArrayList list = reduceOptionSequence();
					push(goTo(15), list);
				}
				break;
				case 31: /* Block = { } */
				{
					ArrayList list = reduceBlock();
					push(goTo(16), list);
				}
				break;
				case 32: /* Block = { StmtList } */
				{
					ArrayList list = reduceBlockWithStatements();
					push(goTo(16), list);
				}
				break;
				case 33: /* Stmt = Statement */
				{
					ArrayList list = reduceStmt();
					push(goTo(17), list);
				}
				break;
				case 34: /* Stmt = Statement ; */
				{
					ArrayList list = reduceStmtWithSemicolon();
					push(goTo(17), list);
				}
				break;
				case 35: /* Statement = print ( BoolExpression ) */
				{
					ArrayList list = reducePrintStatement();
					push(goTo(18), list);
				}
				break;
				case 36: /* Statement = printgen */
				{
					ArrayList list = reducePrintqstateStatement();
					push(goTo(18), list);
				}
				break;
				case 37: /* Statement = identifier assignop BoolExpression */
				{
					ArrayList list = reduceAssignmentStatement();
					push(goTo(18), list);
				}
				break;
				case 38: /* Statement = identifier BANG identifier */
				{
					ArrayList list = reduceSendvalStatement();
					push(goTo(18), list);
				}
				break;
				case 39: /* Statement = identifier QMARK identifier */
				{
					ArrayList list = reduceRecvvalStatement();
					push(goTo(18), list);
				}
				break;
				case 40: /* Statement = break */
				{
					ArrayList list = reduceBreakStatement();
					push(goTo(18), list);
				}
				break;
				case 41: /* Statement = cnot identifier identifier */
				{
					ArrayList list = reduceCnotStatement();
					push(goTo(18), list);
				}
				break;
				case 42: /* Statement = hadamard identifier */
				{
					ArrayList list = reduceHadamardStatement();
					push(goTo(18), list);
				}
				break;
				case 43: /* Statement = phase identifier */
				{
					ArrayList list = reducePhaseStatement();
					push(goTo(18), list);
				}
				break;
				case 44: /* Statement = PauliX identifier */
				{
					ArrayList list = reducePaulixgateStatement();
					push(goTo(18), list);
				}
				break;
				case 45: /* Statement = PauliY identifier */
				{
					ArrayList list = reducePauliygateStatement();
					push(goTo(18), list);
				}
				break;
				case 46: /* Statement = PauliZ identifier */
				{
					ArrayList list = reducePaulizgateStatement();
					push(goTo(18), list);
				}
				break;
				case 47: /* Statement = BoolExpression */
				{
					ArrayList list = reduceExpressionStatement();
					push(goTo(18), list);
				}
				break;
				case 48: /* Statement = Block */
				{
					ArrayList list = reduceStatementblockStatement();
					push(goTo(18), list);
				}
				break;
				case 49: /* BoolExpression = BoolTerm */
				{
					ArrayList list = reduceBoolExpressionSingle();
					push(goTo(19), list);
				}
				break;
				case 50: /* BoolExpression = BoolTerm OrPartList */
				{
					ArrayList list = reduceBoolExpressionWithOr();
					push(goTo(19), list);
				}
				break;
				case 51: /* OrPart = or BoolTerm */
				{
					ArrayList list = reduceOrPart();
					push(goTo(20), list);
				}
				break;
				case 52: /* BoolTerm = NotFactor */
				{
					ArrayList list = reduceBoolTermSingle();
					push(goTo(21), list);
				}
				break;
				case 53: /* BoolTerm = NotFactor AndPartList */
				{
					ArrayList list = reduceBoolTermWithAnd();
					push(goTo(21), list);
				}
				break;
				case 54: /* AndPart = and NotFactor */
				{
					ArrayList list = reduceAndPart();
					push(goTo(22), list);
				}
				break;
				case 55: /* NotFactor = BFactor */
				{
					ArrayList list = reduceNotFactorWithoutNot();
					push(goTo(23), list);
				}
				break;
				case 56: /* NotFactor = not BFactor */
				{
					ArrayList list = reduceNotFactor();
					push(goTo(23), list);
				}
				break;
				case 57: /* BFactor = BLiteral */
				{
					ArrayList list = reduceLiteralBFactor();
					push(goTo(24), list);
				}
				break;
				case 58: /* BFactor = Relation */
				{
					ArrayList list = reduceRelBFactor();
					push(goTo(24), list);
				}
				break;
				case 59: /* BLiteral = true */
				{
					ArrayList list = reduceTrueLiteral();
					push(goTo(25), list);
				}
				break;
				case 60: /* BLiteral = false */
				{
					ArrayList list = reduceFalseLiteral();
					push(goTo(25), list);
				}
				break;
				case 61: /* Relation = Expression */
				{
					ArrayList list = reduceJustExpRelation();
					push(goTo(26), list);
				}
				break;
				case 62: /* Relation = Expression eq Expression */
				{
					ArrayList list = reduceEqualityRelation();
					push(goTo(26), list);
				}
				break;
				case 63: /* Relation = Expression lt Expression */
				{
					ArrayList list = reduceLessThanRelation();
					push(goTo(26), list);
				}
				break;
				case 64: /* Relation = Expression gt Expression */
				{
					ArrayList list = reduceGreaterThanRelation();
					push(goTo(26), list);
				}
				break;
				case 65: /* Relation = Expression le Expression */
				{
					ArrayList list = reduceLessThanOrEqRelation();
					push(goTo(26), list);
				}
				break;
				case 66: /* Relation = Expression ge Expression */
				{
					ArrayList list = reduceGreaterThanOrEqRelation();
					push(goTo(26), list);
				}
				break;
				case 67: /* ArithExpression = Expression */
				{
					ArrayList list = reduceArithExpression();
					push(goTo(27), list);
				}
				break;
				case 68: /* Expression = Term */
				{
					ArrayList list = reduceTermExpression();
					push(goTo(28), list);
				}
				break;
				case 69: /* Expression = Expression PLUS Term */
				{
					ArrayList list = reduceAdditionExpression();
					push(goTo(28), list);
				}
				break;
				case 70: /* Expression = Expression MINUS Term */
				{
					ArrayList list = reduceSubtractionExpression();
					push(goTo(28), list);
				}
				break;
				case 71: /* Term = Factor */
				{
					ArrayList list = reduceSignedTerm();
					push(goTo(29), list);
				}
				break;
				case 72: /* Term = Term MULT Factor */
				{
					ArrayList list = reduceMultiplicationTerm();
					push(goTo(29), list);
				}
				break;
				case 73: /* Term = Term DIV Factor */
				{
					ArrayList list = reduceDivisionTerm();
					push(goTo(29), list);
				}
				break;
				case 74: /* Factor = number */
				{
					ArrayList list = reduceIntegerValueFactor();
					push(goTo(30), list);
				}
				break;
				case 75: /* Factor = realnum */
				{
					ArrayList list = reduceRealValueFactor();
					push(goTo(30), list);
				}
				break;
				case 76: /* Factor = identifier */
				{
					ArrayList list = reduceVariableFactor();
					push(goTo(30), list);
				}
				break;
				case 77: /* Factor = measure identifier */
				{
					ArrayList list = reduceMeasurementFactor();
					push(goTo(30), list);
				}
				break;
				case 78: /* Factor = ( BoolExpression ) */
				{
					ArrayList list = reduceParenExpFactor();
					push(goTo(30), list);
				}
				break;
				case 79: /* Factor = newqubit */
				{
					ArrayList list = reduceAllocNewFactor();
					push(goTo(30), list);
				}
				break;
				case 80: /* Factor = savequbit identifier */
				{
					ArrayList list = reduceSaveItFactor();
					push(goTo(30), list);
				}
				break;
				case 81: /* ProcedureList = ProcedureDeclaration */
				{
					ArrayList list = reduceProcedureDeclarationList();
					push(goTo(31), list);
				}
				break;
				case 82: /* ProcedureList = ProcedureList ProcedureDeclaration */
				{
					ArrayList list = reduceProcedureDeclarationListAppend();
					push(goTo(31), list);
				}
				break;
				case 83: /* CommandList = Command */
				{
					ArrayList list = reduceCommandList();
					push(goTo(32), list);
				}
				break;
				case 84: /* CommandList = CommandList Command */
				{
					ArrayList list = reduceCommandListAppend();
					push(goTo(32), list);
				}
				break;
				case 85: /* OptionList = SEPARATOR Stmt */
				{
					ArrayList list = reduceOptionListSingle();
					push(goTo(33), list);
				}
				break;
				case 86: /* OptionList = SEPARATOR Stmt StmtList */
				{
					ArrayList list = reduceOptionListAppend();
					push(goTo(33), list);
				}
				break;
				case 87: /* OptionList = SEPARATOR Stmt ARROW */
				{
					ArrayList list = reduceOptionListSingleArrow();
					push(goTo(33), list);
				}
				break;
				case 88: /* OptionList = SEPARATOR Stmt ARROW StmtList */
				{
					ArrayList list = reduceOptionListAppendArrow();
					push(goTo(33), list);
				}
				break;
				case 89: /* OptionList = OptionList SEPARATOR Stmt */
				{
					ArrayList list = reduceOptionListMergeNoArrow();
					push(goTo(33), list);
				}
				break;
				case 90: /* OptionList = OptionList SEPARATOR Stmt StmtList */
				{
					ArrayList list = reduceOptionListMergeNoArrowWithStatements();
					push(goTo(33), list);
				}
				break;
				case 91: /* OptionList = OptionList SEPARATOR Stmt ARROW */
				{
					ArrayList list = reduceOptionListMergeArrow();
					push(goTo(33), list);
				}
				break;
				case 92: /* OptionList = OptionList SEPARATOR Stmt ARROW StmtList */
				{
					ArrayList list = reduceOptionListMergeArrowWithStatements();
					push(goTo(33), list);
				}
				break;
				case 93: /* StmtList = Stmt */
				{
					ArrayList list = reduceStmtListSingle();
					push(goTo(34), list);
				}
				break;
				case 94: /* StmtList = StmtList Stmt */
				{
					ArrayList list = reduceStmtListAppend();
					push(goTo(34), list);
				}
				break;
				case 95: /* OrPartList = OrPart */
				{
					ArrayList list = reduceOrPartListSingle();
					push(goTo(35), list);
				}
				break;
				case 96: /* OrPartList = OrPartList OrPart */
				{
					ArrayList list = reduceOrPartListAppend();
					push(goTo(35), list);
				}
				break;
				case 97: /* AndPartList = AndPart */
				{
					ArrayList list = reduceAndPartListSingle();
					push(goTo(36), list);
				}
				break;
				case 98: /* AndPartList = AndPartList AndPart */
				{
					ArrayList list = reduceAndPartListAppend();
					push(goTo(36), list);
				}
				break;
				}
				break;
			// Accept consumes the lookahead, which the cast requires to be EOF, and takes the
			// PStart node from the top entry. The two are wrapped in the Start root.
			case ACCEPT:
				EOF node2 = (EOF) this.lexer.next();
				PStart node1 = (PStart) pop().get(0);
				return new Start(node1, node2);
			// Error: action[1] indexes errors, whose value selects the message text. The exception
			// carries the saved token, and its message starts with the saved line and position,
			// for example "[3,14] ".
			case ERROR:
				throw new ParserException(this.last_token, "[" + this.last_line + "," + this.last_pos + "] " + errorMessages[errors[this.action[1]]]);
			}
		}
	}

	/**
	 * Wraps the Program node in AStart. The Start root, which also holds EOF, is built later at
	 * ACCEPT.
	 */
	ArrayList reduceStart() {
		ArrayList nodeList;
		PProgram pProgram = (PProgram) pop().get(0);
		nodeList = new ArrayList();
		nodeList.add(new AStart(pProgram));
		return nodeList;
	}

	/**
	 * Pops DOT, endprogram, Declarations and ProgramHeading in that order, so node7 is the last
	 * symbol and node4 the first. Example: with state 0 below those four entries, the pops leave
	 * the cursor after state 0, and parse() asks goTo(1) for the target from state 0. The
	 * procedure list is a fresh empty LinkedList, so a program without procedures gets an empty
	 * list rather than null.
	 */
	ArrayList reduceProgramWithoutProcedures() {
		ArrayList nodeList;
		ArrayList node7 = pop();
		ArrayList node6 = pop();
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		nodeList = new ArrayList();

		List<PProcedureDeclaration> procedureDeclarationList = new LinkedList<>();
		{
			PProgramHeading title = (PProgramHeading) node4.get(0);
			PDeclarations env = (PDeclarations) node5.get(0);
			TEndprogram end = (TEndprogram) node6.get(0);
			TDot dot = (TDot) node7.get(0);
			nodeList.add(new AProgram(title, env, procedureDeclarationList, end, dot));
			return nodeList;
		}
	}

	/**
	 * Same as the rule above, with a ProcedureList between Declarations and endprogram. That entry
	 * holds a raw List built by the ProcedureList reductions. Its elements are copied into a new
	 * LinkedList, so AProgram gets a different list object from the one left on the stack.
	 */
	ArrayList reduceProgram() {
		ArrayList nodeList;
		ArrayList node7 = pop();
		ArrayList node6 = pop();
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		nodeList = new ArrayList();

		List<PProcedureDeclaration> procedureDeclarationList = new LinkedList<>();
		{
			PProgramHeading title = (PProgramHeading) node3.get(0);
			PDeclarations env = (PDeclarations) node4.get(0);
			{
				List<PProcedureDeclaration> list = (List<PProcedureDeclaration>) node5.get(0);
				if(list != null)
				{
					procedureDeclarationList.addAll(list);
				}
			}
			TEndprogram end = (TEndprogram) node6.get(0);
			TDot dot = (TDot) node7.get(0);
			nodeList.add(new AProgram(title, env, procedureDeclarationList, end, dot));
			return nodeList;
		}
	}

	/**
	 * Pops SEMICOLON, Body and Declarations, then the heading. The heading is cast as it comes off
	 * the stack, and the other entries are unpacked afterwards. The order of the casts does not
	 * matter, but the order of the pops must mirror the rule.
	 */
	ArrayList reduceProcedureDeclaration() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PProcedureHeading node1 = (PProcedureHeading) pop().get(0);
		nodeList = new ArrayList();

		{
			PProcedureHeading geader = node1;
			PDeclarations decls = (PDeclarations) node2.get(0);
			PBody body = (PBody) node3.get(0);
			TSemicolon semicolon = (TSemicolon) node4.get(0);
			nodeList.add(new AProcedureDeclaration(geader, decls, body, semicolon));
			return nodeList;
		}
	}

	/**
	 * Pops SEMICOLON, identifier and then programtext. Each entry is a one-token list pushed by a
	 * shift.
	 */
	ArrayList reduceProgramHeading() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TProgramtext node1 = (TProgramtext) pop().get(0);
		nodeList = new ArrayList();

		{
			TProgramtext programtext = node1;
			TIdentifier progname = (TIdentifier) node2.get(0);
			TSemicolon semicolon = (TSemicolon) node3.get(0);
			nodeList.add(new AProgramHeading(programtext, progname, semicolon));
			return nodeList;
		}
	}

	/**
	 * Same layout as the program heading, with proceduretext as the keyword and the identifier
	 * stored as the procedure name.
	 */
	ArrayList reduceProcedureHeading() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TProceduretext node1 = (TProceduretext) pop().get(0);
		nodeList = new ArrayList();

		{
			TProceduretext proceduretext = node1;
			TIdentifier procname = (TIdentifier) node2.get(0);
			TSemicolon semicolon = (TSemicolon) node3.get(0);
			nodeList.add(new AProcedureHeading(proceduretext, procname, semicolon));
			return nodeList;
		}
	}

	/**
	 * Empty rule: it pops nothing and gives ADeclarations a null variables part. Anything that
	 * walks the tree must therefore handle a missing var section.
	 */
	ArrayList reduceNoDeclarations() {
		ArrayList nodeList;
		nodeList = new ArrayList();

		{
			PVariablesDeclaration variableDeclarations = null;
			nodeList.add(new ADeclarations(variableDeclarations));
			return nodeList;
		}
	}

	/**
	 * The non-empty form of the rule above. The variables declaration is passed on unchanged.
	 */
	ArrayList reduceDeclarations() {
		ArrayList nodeList;
		PVariablesDeclaration node1 = (PVariablesDeclaration) pop().get(0);
		nodeList = new ArrayList();

		{
			PVariablesDeclaration variableDeclarations = node1;
			nodeList.add(new ADeclarations(variableDeclarations));
			return nodeList;
		}
	}

	/**
	 * Pops the definition list first, then the var keyword.
	 */
	ArrayList reduceVariablesDeclaration() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TVar node1 = (TVar) pop().get(0);
		nodeList = new ArrayList();

		{
			TVar var = node1;
			PVariablesDefinitionList decls = (PVariablesDefinitionList) node2.get(0);
			nodeList.add(new AVariablesDeclaration(var, decls));
			return nodeList;
		}
	}

	/**
	 * Starts a definition list with a single definition. Longer lists are built by the next
	 * method.
	 */
	ArrayList reduceSingleVariablesDefinitionList() {
		ArrayList nodeList;
		PVariablesDefinition node1 = (PVariablesDefinition) pop().get(0);
		nodeList = new ArrayList();

		{
			PVariablesDefinition decl = node1;
			nodeList.add(new ASingleVariablesDefinitionList(decl));
			return nodeList;
		}
	}

	/**
	 * Left recursion builds a nested chain, not a flat list. For definitions d1 d2 d3 the result
	 * is Multiple(Multiple(Single(d1), d2), d3), with the newest definition outermost.
	 */
	ArrayList reduceMultipleVariablesDefinitionList() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		PVariablesDefinitionList node1 = (PVariablesDefinitionList) pop().get(0);
		nodeList = new ArrayList();

		{
			PVariablesDefinitionList defList = node1;
			PVariablesDefinition decl = (PVariablesDefinition) node2.get(0);
			nodeList.add(new AMultipleVariablesDefinitionList(defList, decl));
			return nodeList;
		}
	}

	/**
	 * Pops SEMICOLON, Fulltype, COLON and then the identifier list, so node4 down to node1 match
	 * the rule from right to left.
	 */
	ArrayList reduceVariablesDefinition() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PIdentifierList node1 = (PIdentifierList) pop().get(0);
		nodeList = new ArrayList();

		{
			PIdentifierList idList = node1;
			TColon colon = (TColon) node2.get(0);
			PFulltype type = (PFulltype) node3.get(0);
			TSemicolon semicolon = (TSemicolon) node4.get(0);
			nodeList.add(new AVariablesDefinition(idList, colon, type, semicolon));
			return nodeList;
		}
	}

	/**
	 * Starts an identifier list with a single name.
	 */
	ArrayList reduceSingleIdentifierList() {
		ArrayList nodeList;
		TIdentifier node1 = (TIdentifier) pop().get(0);
		nodeList = new ArrayList();

		{
			TIdentifier tId = node1;
			nodeList.add(new ASingleIdentifierList(tId));
			return nodeList;
		}
	}

	/**
	 * Identifier lists also nest to the left: a, b, c becomes Multiple(Multiple(Single(a), comma,
	 * b), comma, c), and each comma token is kept.
	 */
	ArrayList reduceMultipleIdentifierList() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PIdentifierList node1 = (PIdentifierList) pop().get(0);
		nodeList = new ArrayList();

		{
			PIdentifierList tIdList = node1;
			TComma comma = (TComma) node2.get(0);
			TIdentifier tId = (TIdentifier) node3.get(0);
			nodeList.add(new AMultipleIdentifierList(tIdList, comma, tId));
			return nodeList;
		}
	}

	/**
	 * Wraps a plain type as a Fulltype, so declarations hold the same kind of node for both plain
	 * and channel types.
	 */
	ArrayList reduceSimpleTypeFulltype() {
		ArrayList nodeList;
		PType node1 = (PType) pop().get(0);
		nodeList = new ArrayList();

		{
			PType type = node1;
			nodeList.add(new ASimpletypeFulltype(type));
			return nodeList;
		}
	}

	/**
	 * Pops Type, of and then chan. The element is a Type, not a Fulltype, so this rule never nests
	 * channel types.
	 */
	ArrayList reduceChannelTypeFulltype() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TChan node1 = (TChan) pop().get(0);
		nodeList = new ArrayList();

		{
			TChan chan = node1;
			TOf of = (TOf) node2.get(0);
			PType type = (PType) node3.get(0);
			nodeList.add(new AChanneltypeFulltype(chan, of, type));
			return nodeList;
		}
	}

	/**
	 * Each Type reduction pops exactly one keyword token that was shifted on its own. This method
	 * and the three after it differ only in the token class and the node class.
	 */
	ArrayList reduceIntType() {
		ArrayList nodeList;
		TInteger node1 = (TInteger) pop().get(0);
		nodeList = new ArrayList();

		{
			TInteger tInt = node1;
			nodeList.add(new AInttypeType(tInt));
			return nodeList;
		}
	}

	ArrayList reduceBoolType() {
		ArrayList nodeList;
		TBoolean node1 = (TBoolean) pop().get(0);
		nodeList = new ArrayList();

		{
			TBoolean tBool = node1;
			nodeList.add(new ABooltypeType(tBool));
			return nodeList;
		}
	}

	ArrayList reduceRealType() {
		ArrayList nodeList;
		TReal node1 = (TReal) pop().get(0);
		nodeList = new ArrayList();

		{
			TReal tReal = node1;
			nodeList.add(new ARealtypeType(tReal));
			return nodeList;
		}
	}

	ArrayList reduceQubitType() {
		ArrayList nodeList;
		TQubit node1 = (TQubit) pop().get(0);
		nodeList = new ArrayList();

		{
			TQubit tQubit = node1;
			nodeList.add(new AQubittypeType(tQubit));
			return nodeList;
		}
	}

	/**
	 * Pops end, the command sequence and then begin. Both CommandSequence reductions build an
	 * ACommandSequence, so an empty body still has a sequence node, holding an empty list.
	 */
	ArrayList reduceBody() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TBegin node1 = (TBegin) pop().get(0);
		nodeList = new ArrayList();

		{
			TBegin begin = node1;
			PCommandSequence statements = (PCommandSequence) node2.get(0);
			TEnd end = (TEnd) node3.get(0);
			nodeList.add(new ABody(begin, statements, end));
			return nodeList;
		}
	}

	/**
	 * Empty rule: nothing is popped, and the node gets a new empty LinkedList rather than null.
	 */
	ArrayList reduceEmptyCommandSequence() {
		ArrayList nodeList;
		nodeList = new ArrayList();

		{
			List<PCommand> commands = new LinkedList<>();
			nodeList.add(new ACommandSequence(commands));
			return nodeList;
		}
	}

	/**
	 * Turns the raw List produced by the CommandList reductions into an ACommandSequence. The
	 * elements are copied into a new list instead of the list from the stack being reused.
	 */
	ArrayList reduceCommandSequence() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PCommand> commands = new LinkedList<>();
			{
				List<PCommand> list = (List<PCommand>) node1.get(0);
				if(list != null)
				{
					commands.addAll(list);
				}
			}
			nodeList.add(new ACommandSequence(commands));
			return nodeList;
		}
	}

	/**
	 * A plain statement becomes a command. The other Command alternatives add the if, do and
	 * atomic forms.
	 */
	ArrayList reduceStmtCommand() {
		ArrayList nodeList;
		PStmt node1 = (PStmt) pop().get(0);
		nodeList = new ArrayList();

		{
			PStmt stmt = node1;
			nodeList.add(new AComStmtCommand(stmt));
			return nodeList;
		}
	}

	/**
	 * Pops fi, the option sequence and then if. The options arrive as the AOptionSequence built by
	 * rule 30.
	 */
	ArrayList reduceIfCommand() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TIf node1 = (TIf) pop().get(0);
		nodeList = new ArrayList();

		{
			TIf tIf = node1;
			POptionSequence options = (POptionSequence) node2.get(0);
			TFi fi = (TFi) node3.get(0);
			nodeList.add(new AComIfCommand(tIf, options, fi));
			return nodeList;
		}
	}

	/**
	 * Same shape as the if command, using do and od and building AComLoopCommand.
	 */
	ArrayList reduceLoopCommand() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TDo node1 = (TDo) pop().get(0);
		nodeList = new ArrayList();

		{
			TDo _do = node1;
			POptionSequence options = (POptionSequence) node2.get(0);
			TOd od = (TOd) node3.get(0);
			nodeList.add(new AComLoopCommand(_do, options, od));
			return nodeList;
		}
	}

	/**
	 * Pops four entries: ta, Stmt, SEPARATOR and then at. The guard statement is wrapped in an
	 * AOption with a null arrow and an empty statement sequence. This is the same shape the
	 * OptionList rules build, so an atomic command holds exactly one option.
	 */
	ArrayList reduceAtomicCommand() {
		ArrayList nodeList;
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		TAt node1 = (TAt) pop().get(0);
		nodeList = new ArrayList();

		{
			TAt _at = node1;
			TSeparator separator = (TSeparator) node3.get(0);
			PStmt statement = (PStmt) node4.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			TTa ta = (TTa) node5.get(0);
			nodeList.add(new AComAtomicCommand(_at, option, ta));
			return nodeList;
		}
	}

	/**
	 * Pops ta, the StmtList, Stmt and SEPARATOR, then at. The StmtList entry is a raw List from
	 * rules 93 and 94. Its statements become the option's sequence, following the guard statement,
	 * with no arrow.
	 */
	ArrayList reduceAtomicCommandWithOptions() {
		ArrayList nodeList;
		ArrayList node6 = pop();
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		TAt node1 = (TAt) pop().get(0);
		nodeList = new ArrayList();

		{
			TAt _at = node1;
			TSeparator separator = (TSeparator) node3.get(0);
			PStmt statement = (PStmt) node4.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node5.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			TTa ta = (TTa) node6.get(0);
			nodeList.add(new AComAtomicCommand(_at, option, ta));
			return nodeList;
		}
	}

	/**
	 * Has ARROW where the previous rule has a statement list. The arrow token is kept in the
	 * option, and the sequence is empty.
	 */
	ArrayList reduceAtomicCommandArrow() {
		ArrayList nodeList;
		ArrayList node6 = pop();
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		TAt node1 = (TAt) pop().get(0);
		nodeList = new ArrayList();

		{
			TAt _at = node1;
			TSeparator separator = (TSeparator) node3.get(0);
			PStmt statement = (PStmt) node4.get(0);
			TArrow arrow = (TArrow) node5.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			TTa ta = (TTa) node6.get(0);
			nodeList.add(new AComAtomicCommand(_at, option, ta));
			return nodeList;
		}
	}

	/**
	 * Pops all six symbols, so the option carries both the arrow and the copied statements.
	 * Example: at SEPARATOR s1 ARROW s2 s3 ta gives AOption(separator, s1, arrow, [s2, s3]).
	 */
	ArrayList reduceAtomicCommandArrowWithOptions() {
		ArrayList nodeList;
		ArrayList node7 = pop();
		ArrayList node6 = pop();
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		TAt node1 = (TAt) pop().get(0);
		nodeList = new ArrayList();

		{
			TAt _at = node1;
			TSeparator separator = (TSeparator) node3.get(0);
			PStmt statement = (PStmt) node4.get(0);
			TArrow arrow = (TArrow) node5.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node6.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			TTa ta = (TTa) node7.get(0);
			nodeList.add(new AComAtomicCommand(_at, option, ta));
			return nodeList;
		}
	}

	/**
	 * Copies the raw option list into an AOptionSequence. The list is untyped because the
	 * OptionList reductions build it as a raw LinkedList of AOption nodes.
	 */
	ArrayList reduceOptionSequence() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			{
				List list = (List) node1.get(0);
				if(list != null)
				{
					options.addAll(list);
				}
			}
			nodeList.add(new AOptionSequence(options));
			return nodeList;
		}
	}

	/**
	 * Empty braces: pops } and then {. The block gets an empty AStatementSequence, the same shape
	 * as a non-empty block.
	 */
	ArrayList reduceBlock() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TLbrace node1 = (TLbrace) pop().get(0);
		nodeList = new ArrayList();

		{
			TLbrace lbrace = node1;
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			TRbrace rbrace = (TRbrace) node2.get(0);
			nodeList.add(new ABlock(lbrace, statements, rbrace));
			return nodeList;
		}
	}

	/**
	 * Pops }, the raw StmtList and then {. The statements are copied in source order.
	 */
	ArrayList reduceBlockWithStatements() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TLbrace node1 = (TLbrace) pop().get(0);
		nodeList = new ArrayList();

		{
			TLbrace lbrace = node1;
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node2.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			TRbrace rbrace = (TRbrace) node3.get(0);
			nodeList.add(new ABlock(lbrace, statements, rbrace));
			return nodeList;
		}
	}

	/**
	 * A statement without a semicolon: a single pop, and AStmt gets a null semicolon.
	 */
	ArrayList reduceStmt() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		nodeList = new ArrayList();

		{
			TSemicolon semicolon1 = null;
			PStatement statement = (PStatement) node2.get(0);
			nodeList.add(new AStmt(statement, semicolon1));
			return nodeList;
		}
	}

	/**
	 * Pops the semicolon, then the statement. The semicolon is kept, so the tree records whether
	 * one was written.
	 */
	ArrayList reduceStmtWithSemicolon() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		PStatement node1 = (PStatement) pop().get(0);
		nodeList = new ArrayList();

		{
			PStatement statement = node1;
			TSemicolon semicolon1 = (TSemicolon) node2.get(0);
			nodeList.add(new AStmt(statement, semicolon1));
			return nodeList;
		}
	}

	/**
	 * Pops ), the BoolExpression, ( and then print. The parenthesis tokens are kept in the node.
	 */
	ArrayList reducePrintStatement() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TPrint node1 = (TPrint) pop().get(0);
		nodeList = new ArrayList();

		{
			TPrint print = node1;
			TLParen lparen = (TLParen) node2.get(0);
			PBoolExpression expr = (PBoolExpression) node3.get(0);
			TRParen rparen = (TRParen) node4.get(0);
			nodeList.add(new APrintStatement(print, lparen, expr, rparen));
			return nodeList;
		}
	}

	/**
	 * A single keyword token with no operand.
	 */
	ArrayList reducePrintqstateStatement() {
		ArrayList nodeList;
		TPrintgen node1 = (TPrintgen) pop().get(0);
		nodeList = new ArrayList();

		{
			TPrintgen printq = node1;
			nodeList.add(new APrintqstateStatement(printq));
			return nodeList;
		}
	}

	/**
	 * Pops the expression, assignop and then the target identifier. The right side is a full
	 * BoolExpression, so arithmetic values also arrive wrapped in the boolean layers:
	 * BoolExpression, BoolTerm, NotFactor, BFactor and Relation.
	 */
	ArrayList reduceAssignmentStatement() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TIdentifier node1 = (TIdentifier) pop().get(0);
		nodeList = new ArrayList();

		{
			TIdentifier var = node1;
			TAssignop _assignop = (TAssignop) node2.get(0);
			PBoolExpression expr = (PBoolExpression) node3.get(0);
			nodeList.add(new AAssignmentStatement(var, _assignop, expr));
			return nodeList;
		}
	}

	/**
	 * identifier BANG identifier: the first identifier is stored as the channel and the second as
	 * the variable. Swapping the pop order would swap the two.
	 */
	ArrayList reduceSendvalStatement() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TIdentifier node1 = (TIdentifier) pop().get(0);
		nodeList = new ArrayList();

		{
			TIdentifier chanName = node1;
			TBang bang = (TBang) node2.get(0);
			TIdentifier var = (TIdentifier) node3.get(0);
			nodeList.add(new ASendvalStatement(chanName, bang, var));
			return nodeList;
		}
	}

	/**
	 * Mirror of the send rule, using QMARK. The first identifier again becomes the channel.
	 */
	ArrayList reduceRecvvalStatement() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TIdentifier node1 = (TIdentifier) pop().get(0);
		nodeList = new ArrayList();

		{
			TIdentifier chanName = node1;
			TQmark qmark = (TQmark) node2.get(0);
			TIdentifier var = (TIdentifier) node3.get(0);
			nodeList.add(new ARecvvalStatement(chanName, qmark, var));
			return nodeList;
		}
	}

	ArrayList reduceBreakStatement() {
		ArrayList nodeList;
		TBreak node1 = (TBreak) pop().get(0);
		nodeList = new ArrayList();

		{
			TBreak tBreak = node1;
			nodeList.add(new ABreakStatement(tBreak));
			return nodeList;
		}
	}

	/**
	 * Pops the second identifier, then the first, then cnot. idCtrl is therefore the first
	 * identifier written after cnot, and idTarg the second.
	 */
	ArrayList reduceCnotStatement() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TCnot node1 = (TCnot) pop().get(0);
		nodeList = new ArrayList();

		{
			TCnot tCnot = node1;
			TIdentifier idCtrl = (TIdentifier) node2.get(0);
			TIdentifier idTarg = (TIdentifier) node3.get(0);
			nodeList.add(new ACnotStatement(tCnot, idCtrl, idTarg));
			return nodeList;
		}
	}

	/**
	 * A keyword followed by one identifier. The phase and three Pauli rules below share this
	 * two-pop shape and differ only in token and node class.
	 */
	ArrayList reduceHadamardStatement() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		THadamard node1 = (THadamard) pop().get(0);
		nodeList = new ArrayList();

		{
			THadamard tHadamard = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new AHadamardStatement(tHadamard, identifier));
			return nodeList;
		}
	}

	ArrayList reducePhaseStatement() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TPhase node1 = (TPhase) pop().get(0);
		nodeList = new ArrayList();

		{
			TPhase tPhase = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new APhaseStatement(tPhase, identifier));
			return nodeList;
		}
	}

	ArrayList reducePaulixgateStatement() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TPauliX node1 = (TPauliX) pop().get(0);
		nodeList = new ArrayList();

		{
			TPauliX tPaulix = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new APaulixgateStatement(tPaulix, identifier));
			return nodeList;
		}
	}

	ArrayList reducePauliygateStatement() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TPauliY node1 = (TPauliY) pop().get(0);
		nodeList = new ArrayList();

		{
			TPauliY tPauliy = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new APauliygateStatement(tPauliy, identifier));
			return nodeList;
		}
	}

	ArrayList reducePaulizgateStatement() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TPauliZ node1 = (TPauliZ) pop().get(0);
		nodeList = new ArrayList();

		{
			TPauliZ tPauliz = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new APaulizgateStatement(tPauliz, identifier));
			return nodeList;
		}
	}

	/**
	 * A bare expression used as a statement. This is also the only Statement rule shown that lets
	 * a lone arithmetic value stand as a statement.
	 */
	ArrayList reduceExpressionStatement() {
		ArrayList nodeList;
		PBoolExpression node1 = (PBoolExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PBoolExpression expr = node1;
			nodeList.add(new AExpressionStatement(expr));
			return nodeList;
		}
	}

	/**
	 * Wraps a braced block, so a block can appear wherever a Statement can.
	 */
	ArrayList reduceStatementblockStatement() {
		ArrayList nodeList;
		PBlock node1 = (PBlock) pop().get(0);
		nodeList = new ArrayList();

		{
			PBlock _block = node1;
			nodeList.add(new AStatementblockStatement(_block));
			return nodeList;
		}
	}

	/**
	 * No or-parts: the expression gets its term and an empty list, the same shape as the form with
	 * or-parts.
	 */
	ArrayList reduceBoolExpressionSingle() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<POrPart> orParts = new LinkedList<>();
			PBoolTerm term = (PBoolTerm) node1.get(0);
			nodeList.add(new ABoolExpression(term, orParts));
			return nodeList;
		}
	}

	/**
	 * Pops the raw OrPartList, then the first BoolTerm. Example: a or b or c yields term a with
	 * or-parts [or b, or c], a flat list in source order rather than a nested chain.
	 */
	ArrayList reduceBoolExpressionWithOr() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<POrPart> orParts = new LinkedList<>();
			PBoolTerm term = (PBoolTerm) node1.get(0);
			{
				List<POrPart> list = (List<POrPart>) node2.get(0);
				if(list != null)
				{
					orParts.addAll(list);
				}
			}
			nodeList.add(new ABoolExpression(term, orParts));
			return nodeList;
		}
	}

	/**
	 * Pops the BoolTerm, then the or token. Each AOrPart keeps its operator token.
	 */
	ArrayList reduceOrPart() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TOr node1 = (TOr) pop().get(0);
		nodeList = new ArrayList();

		{
			TOr tOr = node1;
			PBoolTerm bTerm = (PBoolTerm) node2.get(0);
			nodeList.add(new AOrPart(tOr, bTerm));
			return nodeList;
		}
	}

	/**
	 * The same pattern one level down, for and: a single NotFactor with an empty list of
	 * and-parts.
	 */
	ArrayList reduceBoolTermSingle() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PAndPart> andParts = new LinkedList<>();
			PNotFactor factor = (PNotFactor) node1.get(0);
			nodeList.add(new ABoolTerm(factor, andParts));
			return nodeList;
		}
	}

	/**
	 * Example: x and not y and z gives factor x with and-parts [and not y, and z]. BoolTerm sits
	 * below BoolExpression, so and binds tighter than or.
	 */
	ArrayList reduceBoolTermWithAnd() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PAndPart> andParts = new LinkedList<>();
			PNotFactor factor = (PNotFactor) node1.get(0);
			{
				List<PAndPart> list = (List<PAndPart>) node2.get(0);
				if(list != null)
				{
					andParts.addAll(list);
				}
			}
			nodeList.add(new ABoolTerm(factor, andParts));
			return nodeList;
		}
	}

	ArrayList reduceAndPart() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TAnd node1 = (TAnd) pop().get(0);
		nodeList = new ArrayList();

		{
			TAnd tAnd = node1;
			PNotFactor factor = (PNotFactor) node2.get(0);
			nodeList.add(new AAndPart(tAnd, factor));
			return nodeList;
		}
	}

	/**
	 * No not keyword. Both NotFactor rules build an ANotFactor; here a null not token marks the
	 * case without negation.
	 */
	ArrayList reduceNotFactorWithoutNot() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			TNot not = null;
			PBFactor factor = (PBFactor) node1.get(0);
			nodeList.add(new ANotFactor(not, factor));
			return nodeList;
		}
	}

	/**
	 * This rule accepts a single not before a BFactor. A double negation has to go through
	 * parentheses, via the Factor rule for ( BoolExpression ).
	 */
	ArrayList reduceNotFactor() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TNot node1 = (TNot) pop().get(0);
		nodeList = new ArrayList();

		{
			TNot not = node1;
			PBFactor factor = (PBFactor) node2.get(0);
			nodeList.add(new ANotFactor(not, factor));
			return nodeList;
		}
	}

	/**
	 * Wraps true or false. Literals reach BFactor directly, not through Relation.
	 */
	ArrayList reduceLiteralBFactor() {
		ArrayList nodeList;
		PBLiteral node1 = (PBLiteral) pop().get(0);
		nodeList = new ArrayList();

		{
			PBLiteral literal = node1;
			nodeList.add(new ALiteralBFactor(literal));
			return nodeList;
		}
	}

	/**
	 * Wraps a relation, which covers both comparisons and plain expressions.
	 */
	ArrayList reduceRelBFactor() {
		ArrayList nodeList;
		PRelation node1 = (PRelation) pop().get(0);
		nodeList = new ArrayList();

		{
			PRelation relation = node1;
			nodeList.add(new ARelBFactor(relation));
			return nodeList;
		}
	}

	ArrayList reduceTrueLiteral() {
		ArrayList nodeList;
		TTrue node1 = (TTrue) pop().get(0);
		nodeList = new ArrayList();

		{
			TTrue tTrue = node1;
			nodeList.add(new ALtrueBLiteral(tTrue));
			return nodeList;
		}
	}

	ArrayList reduceFalseLiteral() {
		ArrayList nodeList;
		TFalse node1 = (TFalse) pop().get(0);
		nodeList = new ArrayList();

		{
			TFalse tFalse = node1;
			nodeList.add(new ALfalseBLiteral(tFalse));
			return nodeList;
		}
	}

	/**
	 * No comparison operator: the expression is wrapped alone. Numbers and variables reach boolean
	 * positions through this rule.
	 */
	ArrayList reduceJustExpRelation() {
		ArrayList nodeList;
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression expression = node1;
			nodeList.add(new AJustexpRelation(expression));
			return nodeList;
		}
	}

	/**
	 * Pops the right expression, eq and then the left expression. Both sides are arithmetic
	 * Expressions, so one comparison can only be an operand of another when it is in parentheses.
	 */
	ArrayList reduceEqualityRelation() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression l = node1;
			TEq eq = (TEq) node2.get(0);
			PExpression r = (PExpression) node3.get(0);
			nodeList.add(new AEqualityRelation(l, eq, r));
			return nodeList;
		}
	}

	/**
	 * This method and the three after it share equality's layout. Only the operator token and the
	 * node class change.
	 */
	ArrayList reduceLessThanRelation() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression l = node1;
			TLt lt = (TLt) node2.get(0);
			PExpression r = (PExpression) node3.get(0);
			nodeList.add(new ALessthanRelation(l, lt, r));
			return nodeList;
		}
	}

	ArrayList reduceGreaterThanRelation() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression l = node1;
			TGt gt = (TGt) node2.get(0);
			PExpression r = (PExpression) node3.get(0);
			nodeList.add(new AGreaterthanRelation(l, gt, r));
			return nodeList;
		}
	}

	ArrayList reduceLessThanOrEqRelation() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression l = node1;
			TLe le = (TLe) node2.get(0);
			PExpression r = (PExpression) node3.get(0);
			nodeList.add(new ALessthanoreqRelation(l, le, r));
			return nodeList;
		}
	}

	ArrayList reduceGreaterThanOrEqRelation() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression l = node1;
			TGe ge = (TGe) node2.get(0);
			PExpression r = (PExpression) node3.get(0);
			nodeList.add(new AGreaterthanoreqRelation(l, ge, r));
			return nodeList;
		}
	}

	ArrayList reduceArithExpression() {
		ArrayList nodeList;
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression expression = node1;
			nodeList.add(new AArithExpression(expression));
			return nodeList;
		}
	}

	/**
	 * A lone term becomes an expression; + and - extend it to the left.
	 */
	ArrayList reduceTermExpression() {
		ArrayList nodeList;
		PTerm node1 = (PTerm) pop().get(0);
		nodeList = new ArrayList();

		{
			PTerm term = node1;
			nodeList.add(new ATermExpression(term));
			return nodeList;
		}
	}

	/**
	 * Left recursion makes addition and subtraction left-associative. In a + b - c, a + b is
	 * reduced first, and that expression then becomes the left side of the subtraction.
	 */
	ArrayList reduceAdditionExpression() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression expression = node1;
			TPlus plus = (TPlus) node2.get(0);
			PTerm term = (PTerm) node3.get(0);
			nodeList.add(new AAdditionExpression(expression, plus, term));
			return nodeList;
		}
	}

	ArrayList reduceSubtractionExpression() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PExpression node1 = (PExpression) pop().get(0);
		nodeList = new ArrayList();

		{
			PExpression expression = node1;
			TMinus minus = (TMinus) node2.get(0);
			PTerm term = (PTerm) node3.get(0);
			nodeList.add(new ASubtractionExpression(expression, minus, term));
			return nodeList;
		}
	}

	/**
	 * A single factor becomes a term; MULT and DIV extend it to the left.
	 */
	ArrayList reduceSignedTerm() {
		ArrayList nodeList;
		PFactor node1 = (PFactor) pop().get(0);
		nodeList = new ArrayList();

		{
			PFactor signedFactor = node1;
			nodeList.add(new ASignedTerm(signedFactor));
			return nodeList;
		}
	}

	/**
	 * Term sits below Expression, so in a + b * c the product b * c is reduced to a term before
	 * the addition. Multiplication binds tighter and also associates to the left.
	 */
	ArrayList reduceMultiplicationTerm() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PTerm node1 = (PTerm) pop().get(0);
		nodeList = new ArrayList();

		{
			PTerm term = node1;
			TMult mult = (TMult) node2.get(0);
			PFactor factor = (PFactor) node3.get(0);
			nodeList.add(new AMultiplicationTerm(term, mult, factor));
			return nodeList;
		}
	}

	ArrayList reduceDivisionTerm() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		PTerm node1 = (PTerm) pop().get(0);
		nodeList = new ArrayList();

		{
			PTerm term = node1;
			TDiv div = (TDiv) node2.get(0);
			PFactor factor = (PFactor) node3.get(0);
			nodeList.add(new ADivisionTerm(term, div, factor));
			return nodeList;
		}
	}

	/**
	 * The number token is wrapped as it is; its text is not converted here.
	 */
	ArrayList reduceIntegerValueFactor() {
		ArrayList nodeList;
		TNumber node1 = (TNumber) pop().get(0);
		nodeList = new ArrayList();

		{
			TNumber number = node1;
			nodeList.add(new AIntegervalueFactor(number));
			return nodeList;
		}
	}

	ArrayList reduceRealValueFactor() {
		ArrayList nodeList;
		TRealnum node1 = (TRealnum) pop().get(0);
		nodeList = new ArrayList();

		{
			TRealnum realnum = node1;
			nodeList.add(new ARealvalueFactor(realnum));
			return nodeList;
		}
	}

	/**
	 * A bare identifier used as a value.
	 */
	ArrayList reduceVariableFactor() {
		ArrayList nodeList;
		TIdentifier node1 = (TIdentifier) pop().get(0);
		nodeList = new ArrayList();

		{
			TIdentifier identifier = node1;
			nodeList.add(new AVariableFactor(identifier));
			return nodeList;
		}
	}

	/**
	 * Pops the identifier, then measure. Measurement is a Factor, so it can appear inside any
	 * expression.
	 */
	ArrayList reduceMeasurementFactor() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TMeasure node1 = (TMeasure) pop().get(0);
		nodeList = new ArrayList();

		{
			TMeasure measure = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new AMeasurementFactor(measure, identifier));
			return nodeList;
		}
	}

	/**
	 * The parentheses lead back to a full BoolExpression. This is how boolean and comparison
	 * expressions can appear inside arithmetic.
	 */
	ArrayList reduceParenExpFactor() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		TLParen node1 = (TLParen) pop().get(0);
		nodeList = new ArrayList();

		{
			TLParen _lparen = node1;
			PBoolExpression expr = (PBoolExpression) node2.get(0);
			TRParen _rparen = (TRParen) node3.get(0);
			nodeList.add(new AParenexpFactor(_lparen, expr, _rparen));
			return nodeList;
		}
	}

	/**
	 * newqubit takes no operand and is a complete Factor by itself.
	 */
	ArrayList reduceAllocNewFactor() {
		ArrayList nodeList;
		TNewqubit node1 = (TNewqubit) pop().get(0);
		nodeList = new ArrayList();

		{
			TNewqubit newqubit = node1;
			nodeList.add(new AAllocnewFactor(newqubit));
			return nodeList;
		}
	}

	/**
	 * Pops the identifier, then savequbit.
	 */
	ArrayList reduceSaveItFactor() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		TSavequbit node1 = (TSavequbit) pop().get(0);
		nodeList = new ArrayList();

		{
			TSavequbit tSavequbit = node1;
			TIdentifier identifier = (TIdentifier) node2.get(0);
			nodeList.add(new ASaveitFactor(tSavequbit, identifier));
			return nodeList;
		}
	}

	/**
	 * List rules push a raw java.util.List instead of a node, and the parent reduction copies it.
	 * If the popped entry is null, nothing is added and the list stays empty.
	 */
	ArrayList reduceProcedureDeclarationList() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PProcedureDeclaration> procedureDeclarations = new LinkedList<>();
			PProcedureDeclaration decl = (PProcedureDeclaration) node1.get(0);
			if(decl != null)
			{
				procedureDeclarations.add(decl);
			}
			nodeList.add(procedureDeclarations);
			return nodeList;
		}
	}

	/**
	 * Pops the new declaration, then the list so far, and builds a new list holding the old
	 * elements followed by the new one. Each append builds a fresh list, so with three
	 * declarations the successive lists hold 1, 2 and then 3 entries.
	 */
	ArrayList reduceProcedureDeclarationListAppend() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PProcedureDeclaration> procedureDeclarations = new LinkedList<>();
			List<PProcedureDeclaration> list = (List<PProcedureDeclaration>) node1.get(0);
			PProcedureDeclaration decl = (PProcedureDeclaration) node2.get(0);
			if(list != null)
			{
				procedureDeclarations.addAll(list);
			}
			if(decl != null)
			{
				procedureDeclarations.add(decl);
			}
			nodeList.add(procedureDeclarations);
			return nodeList;
		}
	}

	/**
	 * Starts a raw command list holding one command, or no command if the popped entry is null.
	 */
	ArrayList reduceCommandList() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PCommand> statements = new LinkedList<>();
			PCommand stmt = (PCommand) node1.get(0);
			if(stmt != null)
			{
				statements.add(stmt);
			}
			nodeList.add(statements);
			return nodeList;
		}
	}

	/**
	 * Appends the new command after copying the earlier ones, so commands c1 c2 c3 end up as [c1,
	 * c2, c3].
	 */
	ArrayList reduceCommandListAppend() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PCommand> statements = new LinkedList<>();
			List<PCommand> list = (List<PCommand>) node1.get(0);
			PCommand stmt = (PCommand) node2.get(0);
			if(list != null)
			{
				statements.addAll(list);
			}
			if(stmt != null)
			{
				statements.add(stmt);
			}
			nodeList.add(statements);
			return nodeList;
		}
	}

	/**
	 * First option of an if or do: the separator and guard statement, a null arrow and an empty
	 * statement sequence, placed in a new raw list.
	 */
	ArrayList reduceOptionListSingle() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			TSeparator separator = (TSeparator) node1.get(0);
			PStmt statement = (PStmt) node2.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Pops three entries: the StmtList, the Stmt and the SEPARATOR. The statements after the
	 * guard, with no arrow, are copied into the option's sequence.
	 */
	ArrayList reduceOptionListAppend() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			TSeparator separator = (TSeparator) node1.get(0);
			PStmt statement = (PStmt) node2.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node3.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Keeps the arrow token; the option's statement sequence stays empty.
	 */
	ArrayList reduceOptionListSingleArrow() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			TSeparator separator = (TSeparator) node1.get(0);
			PStmt statement = (PStmt) node2.get(0);
			TArrow arrow = (TArrow) node3.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Pops four entries, so the option has both the arrow and the copied statements.
	 */
	ArrayList reduceOptionListAppendArrow() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			TSeparator separator = (TSeparator) node1.get(0);
			PStmt statement = (PStmt) node2.get(0);
			TArrow arrow = (TArrow) node3.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node4.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * The appending forms pop the new option's parts first and the earlier OptionList last. The
	 * old options are copied before the new one, so source order is kept: two options followed by
	 * a third give [o1, o2, o3].
	 */
	ArrayList reduceOptionListMergeNoArrow() {
		ArrayList nodeList;
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			List optionList = (List) node1.get(0);
			TSeparator separator = (TSeparator) node2.get(0);
			PStmt statement = (PStmt) node3.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			if(optionList != null)
			{
				options.addAll(optionList);
			}
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Like the method above, but the new option's sequence also receives the copied StmtList.
	 */
	ArrayList reduceOptionListMergeNoArrowWithStatements() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			List optionList = (List) node1.get(0);
			TSeparator separator = (TSeparator) node2.get(0);
			PStmt statement = (PStmt) node3.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node4.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, null, statements);
			if(optionList != null)
			{
				options.addAll(optionList);
			}
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Appends an option that keeps its arrow and has an empty statement sequence.
	 */
	ArrayList reduceOptionListMergeArrow() {
		ArrayList nodeList;
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			List optionList = (List) node1.get(0);
			TSeparator separator = (TSeparator) node2.get(0);
			PStmt statement = (PStmt) node3.get(0);
			TArrow arrow = (TArrow) node4.get(0);
			List<PStmt> list = new LinkedList<>();
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			if(optionList != null)
			{
				options.addAll(optionList);
			}
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Pops five entries, the most of any option rule. The new option carries both the arrow and
	 * its copied statements.
	 */
	ArrayList reduceOptionListMergeArrowWithStatements() {
		ArrayList nodeList;
		ArrayList node5 = pop();
		ArrayList node4 = pop();
		ArrayList node3 = pop();
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List options = new LinkedList();
			List optionList = (List) node1.get(0);
			TSeparator separator = (TSeparator) node2.get(0);
			PStmt statement = (PStmt) node3.get(0);
			TArrow arrow = (TArrow) node4.get(0);
			List<PStmt> list = new LinkedList<>();
			{
				List<PStmt> list1 = (List<PStmt>) node5.get(0);
				if(list1 != null)
				{
					list.addAll(list1);
				}
			}
			AStatementSequence statements = new AStatementSequence(list);
			AOption option = new AOption(separator, statement, arrow, statements);
			if(optionList != null)
			{
				options.addAll(optionList);
			}
			if(option != null)
			{
				options.add(option);
			}
			nodeList.add(options);
			return nodeList;
		}
	}

	/**
	 * Starts a raw statement list holding one statement.
	 */
	ArrayList reduceStmtListSingle() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PStmt> statements = new LinkedList<>();
			PStmt stmt = (PStmt) node1.get(0);
			if(stmt != null)
			{
				statements.add(stmt);
			}
			nodeList.add(statements);
			return nodeList;
		}
	}

	/**
	 * Appends in source order: s1 s2 s3 yields [s1, s2, s3].
	 */
	ArrayList reduceStmtListAppend() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PStmt> statements = new LinkedList<>();
			List<PStmt> list = (List<PStmt>) node1.get(0);
			PStmt stmt = (PStmt) node2.get(0);
			if(list != null)
			{
				statements.addAll(list);
			}
			if(stmt != null)
			{
				statements.add(stmt);
			}
			nodeList.add(statements);
			return nodeList;
		}
	}

	/**
	 * Starts the raw or-part list that reduceBoolExpressionWithOr later copies.
	 */
	ArrayList reduceOrPartListSingle() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<POrPart> orParts = new LinkedList<>();
			POrPart orPart = (POrPart) node1.get(0);
			if(orPart != null)
			{
				orParts.add(orPart);
			}
			nodeList.add(orParts);
			return nodeList;
		}
	}

	/**
	 * Appends the newest or-part after the earlier ones.
	 */
	ArrayList reduceOrPartListAppend() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<POrPart> orParts = new LinkedList<>();
			List<POrPart> list = (List<POrPart>) node1.get(0);
			POrPart orPart = (POrPart) node2.get(0);
			if(list != null)
			{
				orParts.addAll(list);
			}
			if(orPart != null)
			{
				orParts.add(orPart);
			}
			nodeList.add(orParts);
			return nodeList;
		}
	}

	/**
	 * Starts the raw and-part list that reduceBoolTermWithAnd later copies.
	 */
	ArrayList reduceAndPartListSingle() {
		ArrayList nodeList;
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PAndPart> andParts = new LinkedList<>();
			PAndPart andPart = (PAndPart) node1.get(0);
			if(andPart != null)
			{
				andParts.add(andPart);
			}
			nodeList.add(andParts);
			return nodeList;
		}
	}

	/**
	 * Appends the newest and-part after the earlier ones.
	 */
	ArrayList reduceAndPartListAppend() {
		ArrayList nodeList;
		ArrayList node2 = pop();
		ArrayList node1 = pop();
		nodeList = new ArrayList();

		{
			List<PAndPart> andParts = new LinkedList<>();
			List<PAndPart> list = (List<PAndPart>) node1.get(0);
			PAndPart andPart = (PAndPart) node2.get(0);
			if(list != null)
			{
				andParts.addAll(list);
			}
			if(andPart != null)
			{
				andParts.add(andPart);
			}
			nodeList.add(andParts);
			return nodeList;
		}
	}
}
